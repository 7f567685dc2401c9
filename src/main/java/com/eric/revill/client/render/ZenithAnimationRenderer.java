/*
 * Plays a frame-by-frame texture animation on a horizontal quad, driven by a small state machine
 * tied to RedSkyRenderer and the rift sound. start only arms WAITING_FOR_SKY; render then waits
 * for the sky transition to reach 1 and plays the exit sequence backwards. It then switches to the
 * looping sequence, and after stop it plays the exit sequence forwards before resetting and
 * turning the sky off. Frame timing uses System.nanoTime inside render, independent of game ticks,
 * at 12 frames per second.
 */
package com.eric.revill.client.render;

import com.eric.revill.client.sound.RevillEventAudio;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.joml.Matrix4f;

/**
 * Animación principal del evento que usa las secuencias de frames de {@code assets/revill/textures/environment/zenith}.
 */
@Environment(EnvType.CLIENT)
public final class ZenithAnimationRenderer {
    private static final int FRAMES_PER_SECOND = 12;
    /**
     * Integer division gives 83,333,333 ns per frame.
     */
    private static final long FRAME_DURATION_NANOS = 1_000_000_000L / FRAMES_PER_SECOND;
    private static final int EXIT_FRAME_COUNT = 165;
    private static final int LOOP_FRAME_COUNT = 141;
    private static final float HALF_WIDTH = 60F;
    private static final float HALF_DEPTH = 30F;
    private static final float HEIGHT = 112F;
    private static final String FRAME_PREFIX =
        "textures/environment/zenith/";

    private State state = State.IDLE;
    private int frameIndex;
    private long frameElapsedNanos;
    private long lastFrameTimeNanos;

    public void start() {
        // Ignored while waiting, opening or looping; from CLOSING it drops the close and waits for
        // the sky again.
        if (this.state == State.IDLE || this.state == State.CLOSING) {
            this.state = State.WAITING_FOR_SKY;
            this.frameElapsedNanos = 0L;
            this.lastFrameTimeNanos = 0L;
        }
    }

    public void stop(RedSkyRenderer skyRenderer) {
        // With nothing playing there is no close sequence, so the sky is switched off at once;
        // otherwise the sky stays on until advanceFrame finishes CLOSING.
        if (this.state == State.IDLE) {
            skyRenderer.setActive(false);
            return;
        }
        if (this.state == State.CLOSING) {
            return;
        }
        this.state = State.CLOSING;
        this.frameIndex = 0;
        this.frameElapsedNanos = 0L;
        // Seeding with the current time rather than 0 makes the next render count elapsed time
        // from this call.
        this.lastFrameTimeNanos = System.nanoTime();
        RevillEventAudio.startRift();
    }

    public float getCameraShakeStrength() {
        final float progress;
        if (this.state == State.OPENING_REVERSE) {
            progress = (EXIT_FRAME_COUNT - 1 - this.frameIndex)
                / (float) (EXIT_FRAME_COUNT - 1);
        } else if (this.state == State.CLOSING) {
            progress = this.frameIndex / (float) (EXIT_FRAME_COUNT - 1);
        } else {
            return 0F;
        }
        // Shake ramps over the first and last 10% of the exit sequence and is full in between;
        // e.g. CLOSING at frame 8 gives progress 8/164 ≈ 0.049 and strength ≈ 0.49.
        float fade = Math.min(progress, 1F - progress) / 0.10F;
        return Math.max(0F, Math.min(1F, fade));
    }

    public void reset() {
        RevillEventAudio.stopRift();
        this.state = State.IDLE;
        this.frameIndex = 0;
        this.frameElapsedNanos = 0L;
        this.lastFrameTimeNanos = 0L;
    }

    public void render(class_4587 matrices, RedSkyRenderer skyRenderer) {
        long now = System.nanoTime();

        // The opening starts only once the sky fade has fully reached 1, and begins at the last
        // exit frame so that sequence plays in reverse.
        if (this.state == State.WAITING_FOR_SKY && skyRenderer.getTransition() >= 1.0F) {
            this.state = State.OPENING_REVERSE;
            this.frameIndex = EXIT_FRAME_COUNT - 1;
            this.frameElapsedNanos = 0L;
            this.lastFrameTimeNanos = now;
            RevillEventAudio.startRift();
        }
        if (this.state == State.IDLE) {
            return;
        }

        // A zero timestamp marks the first render after start, which adds no elapsed time.
        if (this.lastFrameTimeNanos == 0L) {
            this.lastFrameTimeNanos = now;
        } else {
            this.frameElapsedNanos += now - this.lastFrameTimeNanos;
            this.lastFrameTimeNanos = now;
        }

        // Catches up on several frames when render was delayed; e.g. 200 ms since the last call
        // advances two frames and carries about 33 ms over. The loop stops early once CLOSING
        // finishes and resets.
        while (this.frameElapsedNanos >= FRAME_DURATION_NANOS) {
            this.frameElapsedNanos -= FRAME_DURATION_NANOS;
            advanceFrame(skyRenderer);
            if (this.state == State.IDLE) {
                break;
            }
        }
        if (this.state == State.IDLE) {
            return;
        }

        class_2960 texture = getCurrentTexture();
        if (texture == null) {
            return;
        }

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Depth test, depth writes and culling are off so the quad draws regardless of scene depth
        // and from either side; all are restored after the draw.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderTexture(0, texture);

        Matrix4f matrix = matrices.method_23760().method_23761();
        class_287 buffer = class_289.method_1348().method_1349();
        buffer.method_1328(class_293.class_5596.field_27382, class_290.field_1585);
        // Corners of a flat quad at height 112, 120 wide along x and 60 deep along z, with texture
        // coordinates covering the whole frame.
        buffer.method_22918(matrix, -HALF_WIDTH, HEIGHT, -HALF_DEPTH).method_22913(0F, 0F).method_1344();
        buffer.method_22918(matrix, -HALF_WIDTH, HEIGHT, HALF_DEPTH).method_22913(0F, 1F).method_1344();
        buffer.method_22918(matrix, HALF_WIDTH, HEIGHT, HALF_DEPTH).method_22913(1F, 1F).method_1344();
        buffer.method_22918(matrix, HALF_WIDTH, HEIGHT, -HALF_DEPTH).method_22913(1F, 0F).method_1344();
        class_286.method_43433(buffer.method_1326());

        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    private void advanceFrame(RedSkyRenderer skyRenderer) {
        switch (this.state) {
            case OPENING_REVERSE -> {
                this.frameIndex--;
                // Going below frame 0 ends the opening: the loop starts at its first frame and the
                // rift sound begins fading out.
                if (this.frameIndex < 0) {
                    this.state = State.LOOP;
                    this.frameIndex = 0;
                    RevillEventAudio.stopRift();
                }
            }
            // Wraps from frame 140 back to 0.
            case LOOP -> this.frameIndex = (this.frameIndex + 1) % LOOP_FRAME_COUNT;
            case CLOSING -> {
                this.frameIndex++;
                // Past the last exit frame, reset returns to IDLE and the sky is deactivated so it
                // fades out.
                if (this.frameIndex >= EXIT_FRAME_COUNT) {
                    RevillEventAudio.stopRift();
                    reset();
                    skyRenderer.setActive(false);
                }
            }
            default -> {
            }
        }
    }

    private class_2960 getCurrentTexture() {
        return switch (this.state) {
            case OPENING_REVERSE, CLOSING -> exitTexture(this.frameIndex);
            case LOOP -> loopTexture(this.frameIndex);
            default -> null;
        };
    }

    private class_2960 exitTexture(int index) {
        return new class_2960(
            "revill", FRAME_PREFIX + "salir/" + "frame_%04d.png".formatted(index + 1)
        );
    }

    private class_2960 loopTexture(int index) {
        return new class_2960(
            "revill", FRAME_PREFIX + "loop/" + "frame_%04d.png".formatted(index + 1)
        );
    }

    @Environment(EnvType.CLIENT)
    private enum State {
        IDLE,
        WAITING_FOR_SKY,
        OPENING_REVERSE,
        LOOP,
        CLOSING
    }
}

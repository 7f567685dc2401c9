/*
 * Plays a full-screen frame animation with a sound and, partway through, flips a client-side
 * black-world flag and rebuilds the chunks around the player. setEnabled and toggle start a run:
 * they load 60 JPEG frames once, start the sound and open FusionScreen. tick then walks the phases
 * FADE_IN for 40 ticks, PLAYING until the sound ends (or for 200 ticks if it never starts), and
 * FADE_OUT for 40 ticks. It flips the flag when FADE_OUT begins and closes the screen when
 * FADE_OUT ends. render copies the current frame into one dynamic texture and draws it at the
 * phase's alpha, and reset aborts a run at any point.
 */
package com.eric.revill.client.render;

import com.eric.revill.client.ui.FusionScreen;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.imageio.ImageIO;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_332;
import net.minecraft.class_3414;

@Environment(EnvType.CLIENT)
public class FusionRenderer {

    /**
     * The dynamic texture is registered under this id on the first render and then overwritten in
     * place.
     */
    private static final class_2960 RENDER_TEXTURE = new class_2960("revill", "fusion_gif_texture");
    private static final class_2960 FUSION_SOUND = new class_2960("revill", "fusion");
    private static final int FRAME_COUNT = 60;
    /**
     * For example, at 50 effect ticks the frame index is 50 * 12 / 20 = 30.
     */
    private static final int FRAME_RATE = 12; // 60 frames / 5 seconds.
    private static final int FADE_TICKS = 40;
    private static final int AUDIO_START_TIMEOUT_TICKS = 200;

    /**
     * The decoded frames are filled once and kept for the life of the renderer.
     */
    private final List<BufferedImage> frames = new ArrayList<>();
    private class_1043 dynamicTexture;

    private boolean active;
    private boolean blackWorld;
    private boolean effectRunning;
    private boolean transitionToBlack;
    private int effectTicks;
    private int phaseTicks;
    private int audioStartWaitTicks;
    private boolean audioStarted;
    private Phase phase = Phase.IDLE;
    private class_1109 fusionSound;
    private boolean framesLoaded;

    @Environment(EnvType.CLIENT)
    private enum Phase {
        IDLE,
        FADE_IN,
        PLAYING,
        FADE_OUT
    }

    public void setEnabled(boolean enabled) {
        // When idle, a request matching the current state is ignored. While a run is in progress,
        // every call restarts it from FADE_IN with the new target.
        if (enabled == this.blackWorld && !this.effectRunning) {
            return;
        }
        this.transitionToBlack = enabled;
        this.effectRunning = true;
        this.effectTicks = 0;
        this.phaseTicks = 0;
        this.active = true;
        this.phase = Phase.FADE_IN;
        this.audioStartWaitTicks = 0;
        this.audioStarted = false;
        this.loadGifFrames();
        this.startFusionSound();
        class_310 client = class_310.method_1551();
        if (client != null) {
            client.method_1507(new FusionScreen(this));
        }
    }

    public void toggle() {
        // toggle is ignored during a run, and its target is always the opposite of the current
        // flag.
        if (this.effectRunning) {
            return;
        }
        this.transitionToBlack = !this.blackWorld;
        this.effectRunning = true;
        this.effectTicks = 0;
        this.phaseTicks = 0;
        this.active = true;
        this.phase = Phase.FADE_IN;
        this.audioStartWaitTicks = 0;
        this.audioStarted = false;
        this.loadGifFrames();
        this.startFusionSound();
        class_310 client = class_310.method_1551();
        if (client != null) {
            client.method_1507(new FusionScreen(this));
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isBlackWorld() {
        return this.blackWorld;
    }

    public void reset() {
        this.effectRunning = false;
        this.active = false;
        // Clears the flag immediately, which rebuilds chunks if it was set, then stops the sound
        // and closes FusionScreen if it is open.
        this.setBlackWorld(class_310.method_1551(), false);
        this.transitionToBlack = false;
        this.phase = Phase.IDLE;
        this.phaseTicks = 0;
        class_310 client = class_310.method_1551();
        if (client != null && this.fusionSound != null) {
            client.method_1483().method_4870(this.fusionSound);
        }
        this.fusionSound = null;
        if (client != null && client.field_1755 instanceof FusionScreen) {
            client.method_1507(null);
        }
    }

    public void tick() {
        if (!this.effectRunning) {
            // While idle, active simply mirrors the black-world flag.
            this.active = this.blackWorld;
            return;
        }

        ++this.effectTicks;
        ++this.phaseTicks;

        class_310 client = class_310.method_1551();
        boolean soundPlaying = client != null && this.fusionSound != null && client.method_1483().method_4877(this.fusionSound);
        if (soundPlaying) {
            // Once the sound has been seen playing this latches, so PLAYING ends on the first tick
            // after the sound stops.
            this.audioStarted = true;
        }

        this.active = true;

        switch (this.phase) {
            case FADE_IN:
                if (this.phaseTicks >= FADE_TICKS) {
                    this.phase = Phase.PLAYING;
                    this.phaseTicks = 0;
                }
                break;
            case PLAYING:
                // The wait counter only advances while the sound has never been heard, because of
                // the short-circuit; if the sound never plays, PLAYING ends after 200 ticks.
                if (!soundPlaying && (this.audioStarted || ++this.audioStartWaitTicks >= AUDIO_START_TIMEOUT_TICKS)) {
                    this.phase = Phase.FADE_OUT;
                    this.phaseTicks = 0;
                    // The flag flips as the fade-out begins, so the rebuilt world shows through as
                    // the frames fade.
                    this.setBlackWorld(client, this.transitionToBlack);
                    this.active = this.blackWorld;
                }
                break;
            case FADE_OUT:
                if (this.phaseTicks >= FADE_TICKS) {
                    this.finishTransition(client);
                }
                break;
            case IDLE:
                break;
        }
    }

    public void render(class_332 context) {
        // If the frames failed to load nothing is drawn, but tick still runs the phases and flips
        // the flag.
        if (!this.effectRunning || this.frames.isEmpty()) {
            return;
        }

        int width = context.method_51421();
        int height = context.method_51443();

        this.ensureTexture();
        float gifAlpha = this.getGifAlpha();

        // Blending lets the phase alpha fade the frame; the shader colour and blend state are
        // restored afterwards.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, gifAlpha);
        context.method_25290(RENDER_TEXTURE, 0, 0, 0.0F, 0.0F, width, height, width, height);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
    }

    private void finishTransition(class_310 client) {
        this.effectRunning = false;
        this.setBlackWorld(client, this.transitionToBlack);
        this.active = this.blackWorld;
        this.effectTicks = 0;
        this.phaseTicks = 0;
        this.phase = Phase.IDLE;
        this.fusionSound = null;
        if (client != null && client.field_1755 instanceof FusionScreen) {
            client.method_1507(null);
        }
    }

    private void setBlackWorld(class_310 client, boolean enabled) {
        // This is a no-op when the flag is unchanged, so repeated calls do not rebuild. The flag
        // is still stored when there is no world or player, but then nothing is rebuilt.
        if (this.blackWorld == enabled) {
            return;
        }
        this.blackWorld = enabled;
        if (client == null || client.field_1769 == null || client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        int renderChunks = client.field_1690.method_42503().method_41753();
        // The box spans the render distance in blocks around the player over the full world
        // height; 12 chunks gives 192 blocks each way.
        int blocksDistance = renderChunks * 16;

        int px = client.field_1724.method_31477();
        int pz = client.field_1724.method_31479();
        int minY = client.field_1687.method_31607();
        int maxY = client.field_1687.method_31600();

        // Re-render every block within view distance, then reload the world renderer
        client.field_1769.method_18146(px - blocksDistance, minY, pz - blocksDistance, px + blocksDistance, maxY, pz + blocksDistance);
        client.field_1769.method_3292();
    }

    private float getGifAlpha() {
        if (!this.effectRunning) {
            return 0.0F;
        }

        return switch (this.phase) {
            // The alpha ramps linearly, so 10 ticks into FADE_IN gives 0.25; FADE_OUT mirrors this
            // from 1 down to 0.
            case FADE_IN -> Math.min(1.0F, this.phaseTicks / (float) FADE_TICKS);
            case PLAYING -> 1.0F;
            case FADE_OUT -> Math.max(0.0F, 1.0F - (this.phaseTicks / (float) FADE_TICKS));
            default -> 0.0F;
        };
    }

    private void startFusionSound() {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) {
            return;
        }
        class_3414 soundEvent = class_3414.method_47908(FUSION_SOUND);
        this.fusionSound = class_1109.method_4758(soundEvent, 1.0F);
        client.method_1483().method_4873(this.fusionSound);
    }

    private void ensureTexture() {
        if (this.dynamicTexture != null) {
            this.updateCurrentFrame();
            return;
        }
        if (this.frames.isEmpty()) {
            return;
        }
        BufferedImage firstFrame = this.frames.get(0);
        // The texture is sized from the first frame; later frames are copied only within those
        // bounds, so a larger frame is clipped.
        class_1011 image = new class_1011(class_1011.class_1012.field_4997, firstFrame.getWidth(), firstFrame.getHeight(), false);
        for (int y = 0; y < firstFrame.getHeight(); ++y) {
            for (int x = 0; x < firstFrame.getWidth(); ++x) {
                image.method_4305(x, y, toAbgr(firstFrame.getRGB(x, y)));
            }
        }
        this.dynamicTexture = new class_1043(image);
        class_310.method_1551().method_1531().method_4616(RENDER_TEXTURE, this.dynamicTexture);
        this.updateCurrentFrame();
    }

    private void updateCurrentFrame() {
        if (this.dynamicTexture == null || this.frames.isEmpty()) {
            return;
        }
        // Advances 12 frames per 20 ticks and wraps with the modulo, so 110 effect ticks gives 66
        // % 60 = frame 6.
        int frameIndex = (this.effectTicks * FRAME_RATE / 20) % this.frames.size();
        BufferedImage frame = this.frames.get(frameIndex);
        class_1011 image = this.dynamicTexture.method_4525();
        if (image == null) {
            return;
        }
        for (int y = 0; y < frame.getHeight() && y < image.method_4323(); ++y) {
            for (int x = 0; x < frame.getWidth() && x < image.method_4307(); ++x) {
                image.method_4305(x, y, toAbgr(frame.getRGB(x, y)));
            }
        }
        // Uploads the rewritten pixels so the next draw shows this frame.
        this.dynamicTexture.method_4524();
    }

    // BufferedImage gives ARGB, while the native image stores ABGR: red and blue trade places.
    private static int toAbgr(int argb) {
        // For example, 0xFF112233 becomes 0xFF002200 | 0x11 | 0x330000 = 0xFF332211; masking after
        // the signed shift keeps the alpha sign bit out of the low byte.
        return argb & 0xFF00FF00 | (argb >> 16 & 0xFF) | (argb & 0xFF) << 16;
    }

    private void loadGifFrames() {
        // Frames load once. A missing or unreadable frame clears the list and leaves framesLoaded
        // false, so the next run tries again.
        if (this.framesLoaded) {
            return;
        }
        try {
            class_310 client = class_310.method_1551();
            if (client == null || client.method_1478() == null) {
                return;
            }

            for (int i = 1; i <= FRAME_COUNT; ++i) {
                // Frame files are numbered 001 through 060 under the revill namespace.
                class_2960 frameId = new class_2960("revill", String.format("textures/fusion/ezgif-frame-%03d.jpg", i));
                Optional<class_3298> resourceOpt = client.method_1478().method_14486(frameId);
                if (resourceOpt.isEmpty()) {
                    this.frames.clear();
                    return;
                }
                try (InputStream stream = resourceOpt.get().method_14482()) {
                    BufferedImage frame = ImageIO.read(stream);
                    if (frame == null) {
                        this.frames.clear();
                        return;
                    }
                    this.frames.add(frame);
                }
            }
            // This is true only when all 60 frames were read.
            this.framesLoaded = this.frames.size() == FRAME_COUNT;
        } catch (IOException e) {
            this.frames.clear();
        }
    }
}

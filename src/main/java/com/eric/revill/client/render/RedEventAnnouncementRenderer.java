/*
 * Keeps a timed announcement state and draws a pulsing title with a centred message below it.
 * start or setActive(true) reset the elapsed time; tick adds a twentieth of a second per call and
 * calls stop once durationSeconds is reached. render reads the same elapsed value to compute a
 * sine-based alpha shared by both lines of text. Drawing requires active and started both set and
 * a non-blank body.
 */
package com.eric.revill.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Renderiza el título parpadeante y el mensaje central usados por el evento.
 */
@Environment(EnvType.CLIENT)
public class RedEventAnnouncementRenderer {
    private static final String TITLE = "MOMENTO REVILL";
    private static final String BODY = "";

    private boolean active;
    private double elapsed;
    private double durationSeconds = 10.0D;
    private double flashSpeed = 1.5D;
    private boolean started;

    public void start() {
        this.active = true;
        this.elapsed = 0.0D;
        this.started = true;
    }

    public void stop() {
        this.active = false;
        this.started = false;
        this.elapsed = 0.0D;
    }

    /**
     * Turning on has the same effect as start, while turning off only clears active and leaves
     * started and elapsed as they were, which is enough to halt both tick and render.
     */
    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            this.elapsed = 0.0D;
            this.started = true;
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public void setDurationSeconds(int seconds) {
        // Clamped to at least one second, so zero or negative input still gives a 1 s
        // announcement, which is 20 calls of tick.
        this.durationSeconds = Math.max(1.0D, seconds);
    }

    public void setFlashSpeed(double flashSpeed) {
        this.flashSpeed = flashSpeed;
    }

    public void tick(class_310 client) {
        if (!this.active || client == null) {
            return;
        }

        // Called once per game tick, 20 to the second, so each call adds 1/20 s to elapsed, which
        // is compared with durationSeconds.
        this.elapsed += 1.0D / 20.0D;
        // Once elapsed reaches the duration, stop clears all three state fields; with the default
        // 10 s that happens on about the 200th call.
        if (this.elapsed >= this.durationSeconds) {
            stop();
        }
    }

    public void render(class_332 drawContext, class_327 textRenderer, int width, int height) {
        // Solo se dibuja cuando hay un mensaje central
        if (!this.active || !this.started || BODY == null || BODY.isBlank()) {
            return;
        }

        // The title sits 18 px above the vertical centre and the body 8 px below it.
        int centerX = width / 2;
        int titleY = height / 2 - 18;
        int bodyY = height / 2 + 8;
        // phase is the fractional part of elapsed × flashSpeed, so at the default 1.5 the pulse
        // repeats every 2/3 s; e.g. elapsed 0.5 gives phase 0.75, sin(1.5π) = -1 and glow 0, while
        // phase 0.25 gives glow 255.
        double phase = (this.elapsed * this.flashSpeed) % 1.0D;
        int glow = (int) Math.round(255.0D * (0.5D + 0.5D * Math.sin(phase * Math.PI * 2.0D)));
        int alpha = Math.min(255, Math.max(0, glow));

        // Each string is centred by subtracting half its measured width from centerX, and the
        // alpha is shifted into the top byte of the ARGB colour.
        drawContext.method_27535(textRenderer, class_2561.method_43470(TITLE),
            centerX - textRenderer.method_1727(TITLE) / 2, titleY, 0xFFFFFF | (alpha << 24));
        drawContext.method_27535(textRenderer, class_2561.method_43470(BODY),
            centerX - textRenderer.method_1727(BODY) / 2, bodyY, 0xFFDDDD | (alpha << 24));
    }
}

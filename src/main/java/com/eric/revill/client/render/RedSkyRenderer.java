/*
 * Fades a translucent red screen overlay in and out. setActive sets the target, tick moves
 * transition by 0.01 per call toward 1 or 0, and renderOverlay scales the overlay alpha by that
 * transition. isActive and shouldTintSky report true only while transition is above one step, so
 * the overlay keeps drawing through the fade-out after deactivation.
 */
package com.eric.revill.client.render;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_4587;

/**
 * Tiñe la pantalla de rojo con una transición gradual mientras el efecto está activo.
 */
@Environment(EnvType.CLIENT)
public class RedSkyRenderer {
    private static final class_2960 RED_SKY_TEXTURE = new class_2960(
        "revill", "textures/environment/vortex.png"
    );
    private static final float TRANSITION_SPEED = 0.01F;
    private boolean active;
    private float transition;

    public void setActive(boolean active) {
        // Only an off-to-on switch restarts from zero, even when a fade-out left transition
        // partway; calls while already on leave a fade-in undisturbed.
        if (active && !this.active) {
            this.transition = 0.0F;
        }
        this.active = active;
    }

    public boolean isActive() {
        return this.transition > TRANSITION_SPEED;
    }

    public boolean shouldTintSky() {
        return isActive();
    }

    public float getTransition() {
        return this.transition;
    }

    public void tick(class_310 client) {
        if (this.active) {
            // At 0.01 per call a full fade in either direction takes 100 calls.
            transition = Math.min(1.0F, transition + TRANSITION_SPEED);
        } else {
            transition = Math.max(0.0F, transition - TRANSITION_SPEED);
        }
    }

    public void renderSky(class_4587 matrices, class_4184 camera, float tickDelta) {
        if (!isActive()) {
            return;
        }

        // No se dibuja ninguna cúpula de cielo.
    }

    public void renderOverlay(class_332 context) {
        if (!isActive()) {
            return;
        }

        int width = context.method_51421();
        int height = context.method_51443();
        float reveal = Math.min(1.0F, Math.max(0.0F, this.transition));
        // Peak alpha is 40 of 255; e.g. transition 0.5 gives alpha 20, placed in the top byte over
        // pure red.
        int alpha = (int) (40 * reveal);
        int color = (alpha << 24) | 0x00FF0000;
        // Blending is enabled only around the fill so the low alpha lets the scene show through.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        context.method_25294(0, 0, width, height, color);
        RenderSystem.disableBlend();
    }
}

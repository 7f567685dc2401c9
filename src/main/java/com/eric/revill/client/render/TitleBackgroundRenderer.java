/*
 * Stretches one fixed-size background texture over the whole screen. render resets the shader
 * colour to opaque white so an earlier tint does not carry into the draw. It then maps the full
 * 1360×752 source region onto a rectangle from the origin to the context's width and height,
 * scaling it whatever the screen's aspect ratio.
 */
package com.eric.revill.client.render;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * Pinta la imagen principal cubriendo todo el fondo del menú.
 */
@Environment(EnvType.CLIENT)
public final class TitleBackgroundRenderer {
    private static final class_2960 BACKGROUND =
        new class_2960("dedsafio-4-mechanics", "textures/gui/title/fondo.png");
    private static final int BACKGROUND_WIDTH = 1360;
    private static final int BACKGROUND_HEIGHT = 752;

    private TitleBackgroundRenderer() {
    }

    public static void render(class_332 context) {
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);

        context.method_25293(
            BACKGROUND,
            0,
            0,
            context.method_51421(),
            context.method_51443(),
            0.0F,
            0.0F,
            BACKGROUND_WIDTH,
            BACKGROUND_HEIGHT,
            BACKGROUND_WIDTH,
            BACKGROUND_HEIGHT
        );
    }
}

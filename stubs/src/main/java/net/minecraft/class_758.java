// Stand-in for Minecraft's BackgroundRenderer (intermediary class_758): works out the fog colour and distance.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_758 {
    /**
     * Minecraft passes fog distances to RenderSystem; this stub only keeps them here.
     */
    public static float fogStart, fogEnd;

    public enum class_4596 { field_20945, field_20946 }

    /**
     * viewDistance and skyDarkness are ignored, unlike Minecraft.
     */
    public static void method_3210(class_4184 camera, float tickDelta, class_638 world, int viewDistance, float skyDarkness) {
        if (camera.method_19334() == class_5636.field_27886) {
            RenderSystem.setShaderFogColor(0.02F, 0.1F, 0.4F, 1.0F);
        } else {
            class_243 sky = world.method_23777(camera.method_19326(), tickDelta);
            RenderSystem.setShaderFogColor((float) (sky.field_1352 * 0.75 + 0.25 * 0.8), (float) (sky.field_1351 * 0.75 + 0.25 * 0.85),
                    (float) (sky.field_1350 * 0.75 + 0.25 * 1.0), 1.0F);
        }
    }

    public static void method_3211(class_4184 camera, class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta) {
        if (camera.method_19334() == class_5636.field_27886) {
            fogStart = -8.0F;
            fogEnd = 96.0F;
        } else if (fogType == class_4596.field_20945) {
            fogStart = 0.0F;
            fogEnd = viewDistance;
        } else {
            fogStart = thickFog ? viewDistance * 0.05F : viewDistance - Math.min(viewDistance * 0.1F, 32.0F);
            fogEnd = thickFog ? Math.min(viewDistance, 192.0F) * 0.5F : viewDistance;
        }
    }
}

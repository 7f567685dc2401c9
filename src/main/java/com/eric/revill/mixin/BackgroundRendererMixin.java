/*
 * Recolours the fog at the end of applyFog on the client. In black world it keeps the fog alpha
 * and zeroes red, green and blue. Otherwise, while the sky renderer asks for a tint and the camera
 * check passes, it blends the current fog colour toward a fixed red by the sky renderer's
 * transition factor.
 */
package com.eric.revill.mixin;

import com.eric.revill.RevillClient;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_758.class)
public abstract class BackgroundRendererMixin {
    @Inject(method = "applyFog(Lnet/minecraft/client/render/Camera;Lnet/minecraft/client/render/BackgroundRenderer$FogType;FZF)V", at = @At("RETURN"))
    private static void dedsafio4$applyRedFog(class_4184 camera, class_758.class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta, CallbackInfo ci) {
        // Black world is checked first, so it wins over the red tint whenever both are active.
        if (RevillClient.FUSION_RENDERER.isBlackWorld()) {
            float[] fog = RenderSystem.getShaderFogColor();
            // Alpha fog[3] is carried over unchanged, and the return skips the tint below.
            RenderSystem.setShaderFogColor(0.0F, 0.0F, 0.0F, fog[3]);
            return;
        }
        if (!RevillClient.SKY_RENDERER.shouldTintSky()) {
            return;
        }
        // The tint applies only while the camera is not submerged.
        if (camera.method_19334() != class_5636.field_27888) {
            return;
        }
        float t = RevillClient.SKY_RENDERER.getTransition();
        float[] fog = RenderSystem.getShaderFogColor();
        // Linear blend toward (0.92, 0.018, 0.025): t=0 keeps the fog colour and t=1 reaches the
        // target; e.g. red 0.5 with t=0.5 gives 0.5 + 0.42*0.5 = 0.71.
        float r = fog[0] + (0.92F - fog[0]) * t;
        float g = fog[1] + (0.018F - fog[1]) * t;
        float b = fog[2] + (0.025F - fog[2]) * t;
        RenderSystem.setShaderFogColor(r, g, b, fog[3]);
    }
}

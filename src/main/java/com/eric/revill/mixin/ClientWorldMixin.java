/*
 * Recolours the client world's sky and cloud colours when getSkyColor and getCloudsColor return.
 * In black world either result becomes class_243.field_1353. Otherwise the returned vector is
 * blended toward (0.92, 0.018, 0.025) by the sky renderer's transition factor. Clouds are blended
 * only while shouldTintSky is true, but the sky blend has no such gate and depends on the
 * transition value alone.
 */
package com.eric.revill.mixin;

import com.eric.revill.RevillClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_638.class)
public abstract class ClientWorldMixin {
    /**
     * Black world replaces the sky colour with black (the zero vector) before any tint.
     */
    @Inject(method = "getSkyColor(Lnet/minecraft/util/math/Vec3d;F)Lnet/minecraft/util/math/Vec3d;", at = @At("RETURN"), cancellable = true)
    private void dedsafio4$tintSkyRed(class_243 cameraPosition, float tickDelta, CallbackInfoReturnable<class_243> callbackInfo) {
        if (RevillClient.FUSION_RENDERER.isBlackWorld()) {
            callbackInfo.setReturnValue(class_243.field_1353);
            return;
        }
        class_243 vanilla = callbackInfo.getReturnValue();
        // A null return is passed through untouched instead of being tinted.
        if (vanilla == null) {
            return;
        }
        // Each component moves toward its target by t: at t=0 the vanilla vector comes back
        // unchanged, and at t=1 exactly (0.92, 0.018, 0.025); e.g. a component of 0.6 at t=0.25
        // gives 0.6 + 0.32*0.25 = 0.68.
        double t = RevillClient.SKY_RENDERER.getTransition();
        double r = vanilla.field_1352 + (0.92D - vanilla.field_1352) * t;
        double g = vanilla.field_1351 + (0.018D - vanilla.field_1351) * t;
        double b = vanilla.field_1350 + (0.025D - vanilla.field_1350) * t;
        callbackInfo.setReturnValue(new class_243(r, g, b));
    }

    @Inject(method = "getCloudsColor(F)Lnet/minecraft/util/math/Vec3d;", at = @At("RETURN"), cancellable = true)
    private void dedsafio4$tintCloudsRed(float tickDelta, CallbackInfoReturnable<class_243> callbackInfo) {
        if (RevillClient.FUSION_RENDERER.isBlackWorld()) {
            callbackInfo.setReturnValue(class_243.field_1353);
            return;
        }
        // Unlike the sky hook, clouds keep their vanilla colour whenever shouldTintSky is false,
        // even if the transition value is nonzero.
        if (!RevillClient.SKY_RENDERER.shouldTintSky()) {
            return;
        }
        class_243 vanilla = callbackInfo.getReturnValue();
        if (vanilla == null) {
            return;
        }
        double t = RevillClient.SKY_RENDERER.getTransition();
        double r = vanilla.field_1352 + (0.92D - vanilla.field_1352) * t;
        double g = vanilla.field_1351 + (0.018D - vanilla.field_1351) * t;
        double b = vanilla.field_1350 + (0.025D - vanilla.field_1350) * t;
        callbackInfo.setReturnValue(new class_243(r, g, b));
    }
}

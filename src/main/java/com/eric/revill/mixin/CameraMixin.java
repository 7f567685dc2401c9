/*
 * Shakes the client camera after each update. When the zenith animation renderer reports a
 * positive strength, it builds yaw and pitch offsets from sums of sines of wall-clock time, scales
 * them by that strength, and passes the offset angles to the shadowed method_19325.
 */
package com.eric.revill.mixin;

import com.eric.revill.RevillClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public abstract class CameraMixin {
    @Shadow
    protected abstract void method_19325(float yaw, float pitch);

    @Inject(method = "update(Lnet/minecraft/world/BlockView;Lnet/minecraft/entity/Entity;ZZF)V", at = @At("TAIL"))
    private void dedsafio4$shakeCameraDuringRift(class_1922 area, class_1297 focusedEntity, boolean thirdPerson,
            boolean inverseView, float tickDelta, CallbackInfo ci) {
        float strength = RevillClient.ZENITH_ANIMATION_RENDERER.getCameraShakeStrength();
        if (strength <= 0.0f) {
            return;
        }

        class_4184 camera = (class_4184) (Object) this;
        // Seconds from System.nanoTime, so the shake follows real time rather than tickDelta.
        float time = (float) (System.nanoTime() / 1_000_000_000.0);
        // Two sines at 19 and 31 rad/s; peak yaw offset is (1 + 0.4) * 0.8 = 1.12 times strength,
        // and pitch below peaks at (1 + 0.35) * 0.55 ≈ 0.74 times strength.
        float yaw = (float) (Math.sin(time * 19.0f) + Math.sin(time * 31.0f) * 0.4f) * strength * 0.8f;
        float pitch = (float) (Math.sin(time * 23.0f) + Math.sin(time * 37.0f) * 0.35f) * strength * 0.55f;
        // Offsets are added to the angles read back at TAIL, after update has run.
        method_19325(camera.method_19330() + yaw, camera.method_19329() + pitch);
    }
}

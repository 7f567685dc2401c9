/*
 * Blackens block colours in Sodium's block renderer while black world is on. It clears the low 24
 * bits of every value in the array that getVertexColors returns and keeps the top byte. @Pseudo
 * and remap = false let the mixin refer to the class by name only.
 */
package com.eric.revill.mixin;

import com.eric.revill.RevillClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Pseudo
@Mixin(targets = "me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderer", remap = false)
public abstract class SodiumBlockRendererMixin {
    @Inject(method = "getVertexColors", at = @At("RETURN"))
    private void dedsafio4$blackSodiumBlockTextures(@Coerce Object context, @Coerce Object colorProvider, @Coerce Object quad, CallbackInfoReturnable<int[]> callbackInfo) {
        if (!RevillClient.FUSION_RENDERER.isBlackWorld()) {
            return;
        }

        int[] colors = callbackInfo.getReturnValue();
        if (colors == null) {
            return;
        }

        for (int index = 0; index < colors.length; index++) {
            // Modifies the returned array in place, so the caller sees the masked values; e.g.
            // 0x80ff8040 becomes 0x80000000.
            colors[index] &= 0xff000000;
        }
    }
}

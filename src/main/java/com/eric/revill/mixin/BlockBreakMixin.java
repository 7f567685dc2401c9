package com.eric.revill.mixin;

import com.eric.revill.dedsafio4.Dedsafio4Manager;

import net.minecraft.class_1299;
import net.minecraft.class_1549;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2248.class)
public abstract class BlockBreakMixin {
    /**
     * Server side only, for a broken cobweb, gated by the
     * "dia4_aranas_cueva" flag.
     */
    @Inject(method = "onBroken", at = @At("TAIL"))
    private void dedsafio4$cobwebCaveSpider(class_1936 world, class_2338 pos, class_2680 state, CallbackInfo ci) {
        if (!Dedsafio4Manager.isEnabled("dia4_aranas_cueva")) {
            return;
        }
        if (!(world instanceof class_3218 sw)) {
            return;
        }
        if (!state.method_27852(class_2246.field_10343)) {
            return;
        }
        // 25% chance
        if (sw.method_8409().method_43057() >= 0.25f) {
            return;
        }
        // Creating the spider can return null, and then nothing spawns.
        class_1549 spider = class_1299.field_6084.method_5883(sw);
        if (spider == null) {
            return;
        }
        // Centred on the block's x and z (+0.5) at its y, with random yaw 0 to 360 and pitch 0.
        // This is set before the spider is initialised and spawned.
        spider.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, sw.method_8409().method_43057() * 360f, 0);
        spider.method_5943(sw, sw.method_8404(pos), class_3730.field_16469, null, null);
        sw.method_30771(spider);
    }
}

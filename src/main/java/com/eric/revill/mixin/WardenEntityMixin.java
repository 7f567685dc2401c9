package com.eric.revill.mixin;

import com.eric.revill.dedsafio4.Dedsafio4Manager;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_7260;
import net.minecraft.class_7268;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_7260.class)
public abstract class WardenEntityMixin {
    /**
     * Stored per warden, so the block is placed at most once per entity.
     */
    @Unique
    private boolean dedsafio4$sculkSpawned;

    @Inject(method = "tick", at = @At("TAIL"))
    private void dedsafio4$onWardenTick(CallbackInfo ci) {
        if (!Dedsafio4Manager.isEnabled("dia1_wardens_sculk") || dedsafio4$sculkSpawned) {
            return;
        }
        class_7260 warden = (class_7260)(Object) this;
        // Only acts once the warden is dead.
        if (warden.method_5805()) {
            return;
        }
        class_1937 world = warden.method_37908();
        if (world.field_9236) {
            return;
        }
        if (!(world instanceof class_3218 sw)) {
            return;
        }

        // Set before the placement, so a failed replaceable check still stops later attempts.
        dedsafio4$sculkSpawned = true;
        class_2338 pos = warden.method_24515();
        // The block at the warden's position is replaced only if its state is replaceable.
        if (sw.method_8320(pos).method_45474()) {
            sw.method_8501(pos, class_2246.field_37571.method_9564().method_11657(class_7268.field_38422, true));
        }
    }
}

/*
 * Adds two behaviours to living entities, each gated on a named Dedsafio4Manager toggle. After a
 * successful hit on a class_3222 by a class_1613 tagged "dedsafio4_bogged", the victim gets status
 * effect field_5899. The climbing check of class_1642, minus two subclasses, can be forced to
 * true.
 */
package com.eric.revill.mixin;

import com.eric.revill.dedsafio4.Dedsafio4Manager;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1551;
import net.minecraft.class_1613;
import net.minecraft.class_1641;
import net.minecraft.class_1642;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * This targets class_1309, so it applies to every living entity. Each hook narrows the type
 * itself.
 */
@Mixin(class_1309.class)
public abstract class ZombieMixin {

    @Inject(method = "damage(Lnet/minecraft/entity/damage/DamageSource;F)Z", at = @At("RETURN"))
    private void dedsafio4$boggedPoison(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Only damage that the call actually applied can add the effect.
        if (!cir.getReturnValue()) return;

        if (Dedsafio4Manager.isEnabled("dia5_bogged_noche")) {
            class_1309 self = (class_1309) (Object) this;
            if (self instanceof class_3222 player) {
                if (source.method_5529() instanceof class_1613 skeleton) {
                    if (skeleton.method_5752().contains("dedsafio4_bogged")) {
                        // 100 ticks at amplifier 0 is five seconds at the first level, at the
                        // normal 20 ticks per second.
                        player.method_6092(new class_1293(class_1294.field_5899, 100, 0));
                    }
                }
            }
        }
    }

    @Inject(method = "isClimbing()Z", at = @At("RETURN"), cancellable = true)
    private void dedsafio4$allowClimbing(CallbackInfoReturnable<Boolean> cir) {
        if (!((Object) this instanceof class_1642)) return;
        class_1642 zombie = (class_1642) (Object) this;

        if (zombie instanceof class_1551) return;
        if (zombie instanceof class_1641) return;

        // This toggle wins over the next one and needs no effect. The hook only ever sets true, so
        // with neither toggle on the original result stands.
        if (Dedsafio4Manager.isEnabled("dia4_zombies_mejorados")) {
            cir.setReturnValue(true);
            return;
        }

        if (Dedsafio4Manager.isEnabled("dia2_zombies_trepadores")) {
            boolean hasFireRes = zombie.method_6059(class_1294.field_5918);
            if (hasFireRes) {
                cir.setReturnValue(true);
            }
        }
    }
}

package com.eric.revill.mixin;

import com.eric.revill.dedsafio4.Dedsafio4Manager;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1684;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1684.class)
public abstract class EnderPearlEntityMixin {
    @Inject(method = "onCollision", at = @At("TAIL"))
    private void dedsafio4$enhancedEnderPearlDamage(class_239 hitResult, CallbackInfo ci) {
        class_1684 pearl = (class_1684) (Object) this;
        class_1937 world = pearl.method_37908();
        // Only acts on the server world.
        if (world.field_9236) return;
        if (!(world instanceof class_3218 sw)) return;

        class_1297 owner = pearl.method_24921();
        // Pearls without a living owner do nothing.
        if (!(owner instanceof class_1309 livingOwner)) return;

        // If ender pearl damage is enabled, use 20 instead of vanilla 5
        float damageAmount;
        if (Dedsafio4Manager.isEnabled("dia3_ender_pearls_damage10")) {
            damageAmount = 20f;
        } else {
            damageAmount = 5f;
        }

        // The damage10 flag also turns on the direct damage path.
        boolean ignoreArmor = Dedsafio4Manager.isEnabled("dia1_ender_pearls_ignoran_armor")
                || Dedsafio4Manager.isEnabled("dia3_ender_pearls_damage10");

        if (!ignoreArmor && !Dedsafio4Manager.isEnabled("dia3_ender_pearls_damage10")) {
            return;
        }

        if (ignoreArmor) {
            // Damage the thrower directly with a generic damage source
            if (owner instanceof class_3222 player) {
                // If damageAmount > 5, only the extra amount is dealt
                float extra = damageAmount - 5f;
                // Only player owners are hurt. With damage10, extra = 20 - 5 = 15. With only
                // the armor flag, damageAmount stays 5, extra is 0, and the else branch deals 5.
                if (extra > 0f) {
                    player.method_5643(sw.method_48963().method_48831(), extra);
                } else if (Dedsafio4Manager.isEnabled("dia1_ender_pearls_ignoran_armor")) {
                    player.method_5643(sw.method_48963().method_48831(), 5f);
                }
            }
        }
    }
}

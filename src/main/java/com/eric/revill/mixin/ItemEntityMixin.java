package com.eric.revill.mixin;

import com.eric.revill.item.ModItems;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
public abstract class ItemEntityMixin {
    @Inject(method = "tick", at = @At("TAIL"))
    private void dedsafio4$spawnGreenBeam(CallbackInfo callbackInfo) {
        class_1542 itemEntity = (class_1542) (Object) this;
        // Particles are sent from the server world only, and only while the item is on the ground.
        if (!(itemEntity.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }
        if (!itemEntity.method_24828()) {
            return;
        }
        class_1799 stack = itemEntity.method_6983();
        if (!stack.method_31574(ModItems.DEDITA)
                && !stack.method_31574(ModItems.DEDITA_ROJA)
                && !stack.method_31574(ModItems.DEDITA_ROSA)
                && !stack.method_31574(ModItems.DEDITA_VERDE)
                && !stack.method_31574(class_1802.field_8288)) {
            return;
        }
        // Low three bits of the world time must be zero, so this runs once every 8 ticks rather
        // than every tick.
        if ((serverWorld.method_8510() & 0x7L) != 0L) {
            return;
        }

        // One particle per segment, stacked 0.16 apart starting 0.12 above the entity: 0.12, 0.28,
        // 0.44, 0.60, 0.76.
        for (int segment = 0; segment < 5; segment++) {
            serverWorld.method_14199(
                    class_2398.field_11211,
                    itemEntity.method_23317(),
                    itemEntity.method_23318() + 0.12 + segment * 0.16,
                    itemEntity.method_23321(),
                    1,
                    0.015,
                    0.01,
                    0.015,
                    0.005
            );
        }
    }
}

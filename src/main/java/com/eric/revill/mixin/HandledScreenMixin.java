/*
 * Draws a one-pixel green frame around any container slot whose stack is one of the four dedita
 * items or class_1802.field_8288. It runs after the slot has been drawn, so the frame lies on top
 * of the item.
 */
package com.eric.revill.mixin;

import com.eric.revill.item.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenMixin {
    /**
     * ARGB colour with full alpha in the top byte.
     */
    private static final int DEDSAFIO4_GREEN = 0xff43e66f;

    @Inject(method = "drawSlot", at = @At("TAIL"))
    private void dedsafio4$drawGreenSlotBorder(class_332 context, class_1735 slot, CallbackInfo callbackInfo) {
        class_1799 stack = slot.method_7677();
        if (!stack.method_31574(ModItems.DEDITA)
                && !stack.method_31574(ModItems.DEDITA_ROJA)
                && !stack.method_31574(ModItems.DEDITA_ROSA)
                && !stack.method_31574(ModItems.DEDITA_VERDE)
                && !stack.method_31574(class_1802.field_8288)) {
            return;
        }
        // The frame covers the 16 by 16 area starting at the slot's x and y; e.g. a slot at (8,
        // 18) spans 8 to 24 across and 18 to 34 down.
        int left = slot.field_7873;
        int top = slot.field_7872;
        int right = left + 16;
        int bottom = top + 16;

        // The top and bottom rows span the full width. The side columns run only from top+1 to
        // bottom-1, so the corners are not filled twice.
        context.method_25294(left, top, right, top + 1, DEDSAFIO4_GREEN);
        context.method_25294(left, bottom - 1, right, bottom, DEDSAFIO4_GREEN);
        context.method_25294(left, top + 1, left + 1, bottom - 1, DEDSAFIO4_GREEN);
        context.method_25294(right - 1, top + 1, right, bottom - 1, DEDSAFIO4_GREEN);
    }
}

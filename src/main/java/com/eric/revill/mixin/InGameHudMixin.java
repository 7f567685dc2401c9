/*
 * Adds two client HUD hooks. After the whole HUD has rendered, the sky renderer draws its overlay.
 * After each hotbar item renders, a one-pixel green frame is drawn around its 16 by 16 cell when
 * the stack matches one of the four dedita items or class_1802.field_8288.
 */
package com.eric.revill.mixin;

import com.eric.revill.RevillClient;
import com.eric.revill.item.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class InGameHudMixin {
    /**
     * Same ARGB green as the slot frame in HandledScreenMixin.
     */
    private static final int DEDSAFIO4_GREEN = 0xff43e66f;

    @Inject(method = "render(Lnet/minecraft/client/gui/DrawContext;F)V", at = @At("TAIL"))
    private void dedsafio4$renderRedOverlayAboveChat(class_332 context, float tickDelta, CallbackInfo callbackInfo) {
        // Injected at TAIL, so the overlay is drawn after everything render drew.
        RevillClient.SKY_RENDERER.renderOverlay(context);
    }

    @Inject(method = "renderHotbarItem", at = @At("TAIL"))
    private void dedsafio4$drawGreenHotbarBorder(class_332 context, int x, int y, float tickDelta,
            class_1657 player, class_1799 stack, int seed, CallbackInfo callbackInfo) {
        // Only the four dedita items and the totem get a border.
        if (!stack.method_31574(ModItems.DEDITA)
                && !stack.method_31574(ModItems.DEDITA_ROJA)
                && !stack.method_31574(ModItems.DEDITA_ROSA)
                && !stack.method_31574(ModItems.DEDITA_VERDE)
                && !stack.method_31574(class_1802.field_8288)) {
            return;
        }

        // Same frame as the slot border, built from the item's x and y: rows at y and y+15, and
        // columns between y+1 and y+15; e.g. x=20 puts the columns at 20..21 and 35..36.
        context.method_25294(x, y, x + 16, y + 1, DEDSAFIO4_GREEN);
        context.method_25294(x, y + 15, x + 16, y + 16, DEDSAFIO4_GREEN);
        context.method_25294(x, y + 1, x + 1, y + 15, DEDSAFIO4_GREEN);
        context.method_25294(x + 15, y + 1, x + 16, y + 15, DEDSAFIO4_GREEN);
    }
}

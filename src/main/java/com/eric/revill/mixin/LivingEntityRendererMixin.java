/*
 * Draws a red heart and a rounded-up health number for other players after their label renders on
 * the client. It skips entities that are not class_1657, players for which method_7325 or
 * method_29504 is true, and the local client player. The text is drawn inside a pushed matrix, so
 * the transform is undone before later rendering.
 */
package com.eric.revill.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5251;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_897.class)
public abstract class LivingEntityRendererMixin {
    /**
     * With require = 0, Mixin does not fail if this injection finds no target.
     */
    @Inject(method = "renderLabelIfPresent", at = @At("TAIL"), require = 0)
    private void dedsafio4$renderPlayerHealth(class_1297 entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo callbackInfo) {
        if (!(entity instanceof class_1657 player) || player.method_7325() || player.method_29504()) {
            return;
        }
        class_310 client = class_310.method_1551();
        // The local player's own health is never drawn.
        if (player == client.field_1724) {
            return;
        }

        // Health is rounded up to a whole number before display.
        int currentHealth = class_3532.method_15386(player.method_6032());
        // e.g. health 7.2 is shown as "❤ 8".
        class_2561 healthText = class_2561.method_43470("❤ " + currentHealth)
                .method_27661()
                .method_27694(style -> style.method_27703(class_5251.method_27717(0xff4c4c)));

        class_327 textRenderer = client.field_1772;
        matrices.method_22903();
        // Moves the origin up by method_17682() + 0.85 before the rotation and scale.
        matrices.method_22904(0.0, player.method_17682() + 0.85, 0.0);
        matrices.method_22907(client.field_1773.method_19418().method_23767());
        // Negative x and y flip the text upright and small: at 0.025, 40 text pixels span one
        // block.
        matrices.method_22905(-0.025f, -0.025f, 0.025f);
        // Negated half-width centres the string on the origin; integer division truncates, so a
        // width of 21 gives -10.
        float width = -textRenderer.method_27525(healthText) / 2;
        textRenderer.method_30882(healthText, width, 0, 0xff4c4c, false, matrices.method_23760().method_23761(), vertexConsumers, class_327.class_6415.field_33994, 0, 0xF000F0);
        // Pops the matrix pushed above; the push and pop must stay paired, or later rendering
        // inherits the transform.
        matrices.method_22909();
    }
}

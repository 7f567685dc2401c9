/*
 * Builds a button menu where the player picks a coin type and an amount, then presses one of three
 * action buttons. That button sends the action, type and amount to COINS_ACTION and calls
 * method_25419. State lives in three fields: selectedAction indexes ACTIONS, selectedType indexes
 * TYPES, and amount is kept between 1 and 10,000 by the buttons. method_25394 draws the current
 * choices as text over a fully opaque black fill.
 */
package com.eric.revill.client.ui;

import com.eric.revill.economy.EconomyNetworking;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class EconomyMenuScreen extends class_437 {
    private static final String[] ACTIONS = {"Añadir", "Quitar", "Ver"};
    private static final String[] TYPES = {"Azul", "Roja", "Verde"};

    /**
     * Start values are the first action, the first type and an amount of 1.
     */
    private int selectedAction = 0;
    private int selectedType = 0;
    private int amount = 1;

    public EconomyMenuScreen() {
        super(class_2561.method_43470("Coins"));
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Each action button records its index before sending, so the packet carries the action
        // that was clicked.
        method_37063(class_4185.method_46430(class_2561.method_43470(ACTIONS[0]), button -> { selectedAction = 0; sendAction(); })
                .method_46434(centerX - 170, centerY - 80, 120, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470(ACTIONS[1]), button -> { selectedAction = 1; sendAction(); })
                .method_46434(centerX - 170, centerY - 50, 120, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470(ACTIONS[2]), button -> { selectedAction = 2; sendAction(); })
                .method_46434(centerX - 170, centerY - 20, 120, 20).method_46431());

        // Cycles through TYPES as 0, 1, 2, 0. The label text is captured when the button is built;
        // the current type is drawn separately by method_25394.
        method_37063(class_4185.method_46430(class_2561.method_43470("Tipo: " + TYPES[selectedType]), button -> {
            selectedType = (selectedType + 1) % TYPES.length;
        }).method_46434(centerX + 10, centerY - 80, 170, 20).method_46431());
        // Amount stays within 1 to 10,000: minus at 1 stays 1, and plus at 10,000 stays 10,000.
        method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> amount = Math.max(1, amount - 1))
                .method_46434(centerX + 10, centerY - 50, 40, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> amount = Math.min(10_000, amount + 1))
                .method_46434(centerX + 60, centerY - 50, 40, 20).method_46431());
        // A click here does nothing, and like the type label, its text is fixed when the button is
        // built.
        method_37063(class_4185.method_46430(class_2561.method_43470("Cantidad: " + amount), button -> {})
                .method_46434(centerX + 110, centerY - 50, 70, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Cerrar"), button -> method_25419())
                .method_46434(centerX - 60, centerY + 30, 120, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The opaque fill comes first so that the inherited drawing and the labels are painted
        // over it.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);
        super.method_25394(context, mouseX, mouseY, delta);
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        context.method_27534(this.field_22793, class_2561.method_43470("Menú de monedas"), centerX, centerY - 120, 0xFFFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43470("Acción actual: " + ACTIONS[selectedAction]), centerX, centerY - 100, 0xFFFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43470("Tipo: " + TYPES[selectedType]), centerX + 90, centerY - 85, 0xFFFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43470("Cantidad: " + amount), centerX + 90, centerY - 25, 0xFFFFFFFF);
    }

    /**
     * Writes action, type and amount in that order with method_10804; the receiving side has to
     * read them in the same order. Sending always ends with method_25419.
     */
    private void sendAction() {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10804(selectedAction);
        buf.method_10804(selectedType);
        buf.method_10804(amount);
        ClientPlayNetworking.send(EconomyNetworking.COINS_ACTION, buf);
        method_25419();
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}

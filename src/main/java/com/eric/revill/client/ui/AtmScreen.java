/*
 * Shows a 176x166 menu image centred and shrunk to fit, never enlarged, and turns left clicks on
 * two image areas into empty packets asking for the deposit or withdraw view. It scales the
 * texture draw itself rather than the matrix, so inherited drawing and input stay in window
 * coordinates.
 */
package com.eric.revill.client.ui;

import com.eric.revill.economy.EconomyNetworking;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class AtmScreen extends class_437 {
    private static final class_2960 TEXTURE = new class_2960("dedsafio-4-mechanics", "textures/gui/atm/cajero.png");
    private static final int SOURCE_WIDTH = 176;
    private static final int SOURCE_HEIGHT = 166;

    private float scale;
    private int left;
    private int top;
    private int renderWidth;
    private int renderHeight;

    public AtmScreen() {
        super(class_2561.method_43470("Cajero Automático"));
    }

    @Override
    protected void method_25426() {
        // Uses the same fit as the other ATM screens: a 120x166 window gives scale ≈ 0.682, left 0
        // and top 26.
        scale = Math.min(1.0F, Math.min(field_22789 / (float) SOURCE_WIDTH, field_22790 / (float) SOURCE_HEIGHT));
        renderWidth = Math.round(SOURCE_WIDTH * scale);
        renderHeight = Math.round(SOURCE_HEIGHT * scale);
        left = (field_22789 - renderWidth) / 2;
        top = (field_22790 - renderHeight) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25293(TEXTURE, left, top, renderWidth, renderHeight, 0.0F, 0.0F, SOURCE_WIDTH, SOURCE_HEIGHT, SOURCE_WIDTH, SOURCE_HEIGHT);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0) {
            return super.method_25402(mouseX, mouseY, button);
        }
        double imageX = (mouseX - left) / scale;
        double imageY = (mouseY - top) / scale;
        // Arguments are left, top, right, bottom. Deposit covers x 25-82 and y 120-141, and
        // withdraw covers x 90-150 on the same rows, both inclusive. A click at image x 86 falls
        // between them and reaches the inherited handler. The screen stays open after sending.
        if (inside(imageX, imageY, 25, 120, 82, 141)) {
            ClientPlayNetworking.send(EconomyNetworking.OPEN_DEPOSIT, PacketByteBufs.empty());
            return true;
        }
        if (inside(imageX, imageY, 90, 120, 150, 141)) {
            ClientPlayNetworking.send(EconomyNetworking.OPEN_WITHDRAW, PacketByteBufs.empty());
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Inclusive box test, with the edges given as left, top, right, bottom.
     */
    private boolean inside(double x, double y, int left, int top, int right, int bottom) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}

/*
 * Lets the player pick up to their balance of three currency kinds, one column each, and sends the
 * choice as a withdraw request. Balances come from CurrencyHudRenderer.getBalances on each draw
 * and click, while picks live in selected, indexed like ROW_TYPES and COLUMN_X. The image is
 * placed with the same shrink-to-fit scale as the other ATM screens, and clicks are mapped back
 * into image pixels for the arrow and confirm tests.
 */
package com.eric.revill.client.ui;

import com.eric.revill.client.network.EconomyClientNetworking;
import com.eric.revill.client.render.CurrencyHudRenderer;
import com.eric.revill.economy.CurrencyType;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class AtmWithdrawScreen extends class_437 {
    private static final class_2960 TEXTURE = new class_2960("dedsafio-4-mechanics", "textures/gui/atm/sacar.png");
    private static final int SOURCE_WIDTH = 176;
    private static final int SOURCE_HEIGHT = 166;
    /**
     * Column centres in image pixels; column i shows selected[i] for ROW_TYPES[i].
     */
    private static final int[] COLUMN_X = {51, 85, 119};
    private static final int VALUE_Y = 102;
    private static final int CONFIRM_LEFT = 75;
    private static final int CONFIRM_TOP = 130;
    private static final int CONFIRM_RIGHT = 101;
    private static final int CONFIRM_BOTTOM = 146;
    private static final CurrencyType[] ROW_TYPES = {
            CurrencyType.ROJA,
            CurrencyType.VERDE,
            CurrencyType.AZUL
    };

    private final int[] selected = new int[3];
    private float scale;
    private int left;
    private int top;
    private int renderWidth;
    private int renderHeight;

    public AtmWithdrawScreen() {
        super(class_2561.method_43470("Retirar deditas"));
    }

    @Override
    protected void method_25426() {
        scale = Math.min(1.0F, Math.min(field_22789 / (float) SOURCE_WIDTH, field_22790 / (float) SOURCE_HEIGHT));
        renderWidth = Math.round(SOURCE_WIDTH * scale);
        renderHeight = Math.round(SOURCE_HEIGHT * scale);
        left = (field_22789 - renderWidth) / 2;
        top = (field_22790 - renderHeight) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25293(TEXTURE, left, top, renderWidth, renderHeight, 0.0F, 0.0F, SOURCE_WIDTH, SOURCE_HEIGHT, SOURCE_WIDTH, SOURCE_HEIGHT);
        int[] balances = CurrencyHudRenderer.getBalances();
        for (int index = 0; index < COLUMN_X.length; index++) {
            // Shows the lesser of the pick and the current balance, so a pick of 5 with a balance
            // of 3 reads 3. The text is drawn at the column centre mapped through scale, left and
            // top.
            int amount = Math.min(selected[index], balances[ROW_TYPES[index].ordinal()]);
            context.method_27534(
                    field_22793,
                    class_2561.method_43470(Integer.toString(amount)),
                    left + Math.round(COLUMN_X[index] * scale),
                    top + Math.round(VALUE_Y * scale),
                    -1
            );
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0) {
            return super.method_25402(mouseX, mouseY, button);
        }
        double imageX = (mouseX - left) / scale;
        double imageY = (mouseY - top) / scale;
        for (int index = 0; index < COLUMN_X.length; index++) {
            // A column is hit within 12 image pixels of its centre. With centres 34 apart (51, 85,
            // 119), these windows never overlap, and y then picks the arrow.
            if (Math.abs(imageX - COLUMN_X[index]) > 12.0) {
                continue;
            }
            int[] balances = CurrencyHudRenderer.getBalances();
            int balance = balances[ROW_TYPES[index].ordinal()];
            // Upper arrow increases, lower arrow decreases the selected amount
            if (imageY >= 54.0 && imageY <= 66.0) {
                // Raising is capped at the balance, so a balance of 0 keeps the pick at 0, and a
                // pick of 5 against a balance of 3 drops to 3.
                selected[index] = Math.min(balance, selected[index] + 1);
                return true;
            }
            if (imageY >= 81.0 && imageY <= 95.0) {
                // Lowering stops at 0.
                selected[index] = Math.max(0, selected[index] - 1);
                return true;
            }
        }
        if (inside(imageX, imageY, CONFIRM_LEFT, CONFIRM_TOP, CONFIRM_RIGHT, CONFIRM_BOTTOM)) {
            // Arguments go in selected[2], selected[0], selected[1] order, which are the AZUL,
            // ROJA and VERDE picks; method_25419 is called right after sending.
            EconomyClientNetworking.sendWithdrawRequest(selected[2], selected[0], selected[1]);
            method_25419();
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    private boolean inside(double x, double y, int left, int top, int right, int bottom) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}

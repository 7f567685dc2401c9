/*
 * Shows a 176x166 deposit image centred in the window, shrunk to fit but never enlarged, and keeps
 * all input in that image's own pixel units. method_25426 derives scale, left and top.
 * method_25394 wraps the inherited drawing in a translate and scale by those values, and each
 * mouse override undoes both, so slot positions, the preview and hit tests share one coordinate
 * space. Deposit amounts and the slot layout go through the handler in field_2797.
 */
package com.eric.revill.client.ui;

import com.eric.revill.economy.AtmScreenHandler;
import com.eric.revill.economy.CurrencyType;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public final class AtmDepositScreen extends class_465<AtmScreenHandler> {
    private static final class_2960 TEXTURE = new class_2960("dedsafio-4-mechanics", "textures/gui/atm/ingresar.png");
    private static final int SOURCE_WIDTH = 176;
    private static final int SOURCE_HEIGHT = 166;

    private float scale;
    private int left;
    private int top;
    private int renderWidth;
    private int renderHeight;

    public AtmDepositScreen(AtmScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = SOURCE_WIDTH;
        this.field_2779 = SOURCE_HEIGHT;
        this.field_25267 = 0;
        this.field_25268 = 0;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Fits both axes and caps at 1, so the image only ever shrinks. A 300x200 window gives
        // min(1.70, 1.20), which is capped to 1, while a 120x166 window gives 120/176 ≈ 0.682.
        scale = Math.min(1.0F, Math.min(field_22789 / (float) SOURCE_WIDTH, field_22790 / (float) SOURCE_HEIGHT));
        renderWidth = Math.round(SOURCE_WIDTH * scale);
        renderHeight = Math.round(SOURCE_HEIGHT * scale);
        // Centres the scaled image: in the 120x166 window, a 120 by round(113.2) = 113 image gives
        // left 0 and top 26.
        left = (field_22789 - renderWidth) / 2;
        top = (field_22790 - renderHeight) / 2;
        // Rendering is translated by (left, top) in method_25394, so the screen origin stays at 0
        field_2776 = 0;
        field_2800 = 0;
        field_2797.layoutSlots(makeSlotPositions());
    }

    /**
     * Builds 45 (x, y) pairs in image pixels on an 18-pixel pitch: indices 0-8 form a 3x3 grid
     * from (39, 15), 9-35 form three rows of nine from (8, 85), and 36-44 form one row at y 141.
     * Index 4 lands at (57, 33).
     */
    private int[][] makeSlotPositions() {
        int[][] positions = new int[45][2];
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                int index = row * 3 + column;
                positions[index][0] = 39 + column * 18;
                positions[index][1] = 15 + row * 18;
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                int index = 9 + row * 9 + column;
                positions[index][0] = 8 + column * 18;
                positions[index][1] = 85 + row * 18;
            }
        }
        for (int column = 0; column < 9; column++) {
            int index = 36 + column;
            positions[index][0] = 8 + column * 18;
            positions[index][1] = 141;
        }
        return positions;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25290(TEXTURE, 0, 0, 0.0F, 0.0F, SOURCE_WIDTH, SOURCE_HEIGHT, SOURCE_WIDTH, SOURCE_HEIGHT);
        drawDepositPreview(context);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The push and pop bracket the translate and scale, so these apply only to the inherited
        // drawing; mouseX 187 with left 62 and scale 1 reaches it as 125.
        context.method_51448().method_22903();
        context.method_51448().method_46416(left, top, 0.0F);
        context.method_51448().method_22905(scale, scale, 1.0F);
        super.method_25394(context, Math.round((mouseX - left) / scale), Math.round((mouseY - top) / scale), delta);
        context.method_51448().method_22909();
    }

    /**
     * Empty body with no super call, so the inherited method_2388 drawing is skipped.
     */
    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
    }

    /**
     * Draws a label, then one icon and count for each currency whose amount is above zero, as a
     * row centred on image x 135 at 0.65 scale. amounts is indexed by CurrencyType ordinal.
     */
    private void drawDepositPreview(class_332 context) {
        context.method_51448().method_22903();
        context.method_51448().method_46416(135.0F, 56.0F, 0.0F);
        context.method_51448().method_22905(0.65F, 0.65F, 1.0F);
        context.method_27534(field_22793, class_2561.method_43470("Se ingresará:"), 0, 0, -1);
        context.method_51448().method_22909();

        int[] amounts = field_2797.getDepositAmounts();
        CurrencyType[] types = CurrencyType.values();
        int totalWidth = 0;
        int visibleTypes = 0;
        for (CurrencyType type : types) {
            int amount = amounts[type.ordinal()];
            if (amount > 0) {
                totalWidth += 18 + field_22793.method_1727(Integer.toString(amount));
                visibleTypes++;
            }
        }
        // With no positive amounts there is no row, and returning here also keeps the gap count
        // below from going negative.
        if (visibleTypes == 0) {
            return;
        }
        // Adds a 3-unit gap between entries. Counts measuring 6 and 12 give 24 + 30 + 3 = 57, so
        // the row starts at 135 - 57 * 0.65 / 2 ≈ 116.5, and each entry then advances by its
        // measured width, scaled.
        totalWidth += (visibleTypes - 1) * 3;
        float previewScale = 0.65F;
        float x = 135.0F - totalWidth * previewScale / 2.0F;
        for (CurrencyType type : types) {
            int amount = amounts[type.ordinal()];
            if (amount <= 0) {
                continue;
            }
            String amountText = Integer.toString(amount);
            context.method_51448().method_22903();
            context.method_51448().method_46416(x, 64.0F, 0.0F);
            context.method_51448().method_22905(previewScale, previewScale, 1.0F);
            context.method_51427(new class_1799(type.item()), 0, 0);
            context.method_25303(field_22793, amountText, 18, 4, -1);
            context.method_51448().method_22909();
            x += (18 + field_22793.method_1727(amountText) + 3) * previewScale;
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            double imageX = (mouseX - left) / scale;
            double imageY = (mouseY - top) / scale;
            // The confirm area is tested inclusively in image pixels. The click is consumed even
            // when the client, field_1761 or field_1724 is missing and nothing is sent.
            if (imageX >= 105.0 && imageX <= 145.0 && imageY >= 36.0 && imageY <= 55.0) {
                class_310 client = class_310.method_1551();
                if (client != null && client.field_1761 != null && client.field_1724 != null) {
                    client.field_1761.method_2900(field_2797.field_7763, AtmScreenHandler.CONFIRM_DEPOSIT_BUTTON);
                    client.field_1724.method_7346();
                }
                return true;
            }
        }
        // Other clicks reach the inherited handling in image coordinates, matching the mouse
        // values that method_25394 passes down.
        return super.method_25402((mouseX - left) / scale, (mouseY - top) / scale, button);
    }

    // Releases and drags reach the slots in image coordinates too, as clicks do.
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return super.method_25406((mouseX - left) / scale, (mouseY - top) / scale, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Drag deltas are scaled too, so a 10-pixel drag at scale 0.5 moves 20 image pixels.
        return super.method_25403((mouseX - left) / scale, (mouseY - top) / scale, button, deltaX / scale, deltaY / scale);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}

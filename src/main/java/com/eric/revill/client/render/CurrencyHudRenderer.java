/*
 * Keeps three currency balances and draws them in a small panel in the top-right corner, with each
 * shown number easing toward its target. setBalances stores the new targets and starts a 24-tick
 * highlight when any of them changes. tick is meant to run once per client tick: it moves each
 * shown value toward its target and counts the highlight down. render reads both arrays to lay out
 * one section per visible type. All state is static and indexed by CurrencyType ordinal, so every
 * ordinal must stay below three.
 */
package com.eric.revill.client.render;

import com.eric.revill.economy.CurrencyType;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class CurrencyHudRenderer {

    /**
     * Target balances in azul, roja, verde order, matching the argument order of setBalances.
     */
    private static final int[] BALANCES = new int[3];
    /**
     * Eased values that render prints; they trail BALANCES and jump to it once they are within
     * 0.5.
     */
    private static final double[] DISPLAYED = new double[3];
    private static int changedTicks;
    private static boolean increased;

    private CurrencyHudRenderer() {
    }

    public static void setBalances(int azul, int roja, int verde) {
        // Negative inputs are clamped to zero, so the positive-balance test and the digit count
        // never see a minus sign.
        int[] next = new int[] { Math.max(0, azul), Math.max(0, roja), Math.max(0, verde) };
        for (int i = 0; i < BALANCES.length; i++) {
            if (next[i] == BALANCES[i]) {
                continue;
            }
            // If several balances change in one call, the last changed index sets the direction,
            // and the 24-tick countdown restarts even when a highlight is already running.
            increased = next[i] > BALANCES[i];
            changedTicks = 24;
            BALANCES[i] = next[i];
        }
    }

    public static int[] getBalances() {
        // Returns a copy, so callers cannot change the targets without going through setBalances.
        return BALANCES.clone();
    }

    public static void tick() {
        for (int i = 0; i < DISPLAYED.length; i++) {
            // Each tick covers 28% of the remaining gap: from 0 toward 100 the value goes 28,
            // 48.16, 62.7 and so on, and the snap below stops it from approaching forever.
            DISPLAYED[i] += (BALANCES[i] - DISPLAYED[i]) * 0.28;
            if (Math.abs(BALANCES[i] - DISPLAYED[i]) < 0.5) {
                DISPLAYED[i] = BALANCES[i];
            }
        }
        if (changedTicks > 0) {
            changedTicks--;
        }
    }

    public static void render(class_332 context) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || client.field_1690.field_1842) {
            return;
        }

        CurrencyType[] types = getVisibleTypes();
        if (types.length == 0) {
            return;
        }

        int pad = 5;
        int iconSize = 16;
        int gap = 8;
        int numberDigits = 1;
        for (CurrencyType type : types) {
            // Digit count comes from the largest target balance rather than the eased value, and
            // every section reserves the same width: a balance of 1234 gives 4 digits, so each
            // section takes 16 + 8 + 24 = 48 pixels.
            numberDigits = Math.max(numberDigits, Integer.toString(BALANCES[type.ordinal()]).length());
        }
        // With two visible types and 4 digits, the content is 96 wide, the panel is 106 by 26, and
        // it starts 116 pixels from the right edge.
        int contentWidth = types.length * (iconSize + gap + numberDigits * 6);
        int width = pad * 2 + contentWidth;
        int height = pad * 2 + iconSize;
        int x = context.method_51421() - width - 10;
        int y = 10;

        int background = 0xC912151B;
        // These three overlapping fills, each inset differently at the sides and top, form a panel
        // with stepped corners; the fourth fill is a one-pixel line near the top.
        context.method_25294(x + 4, y, x + width - 4, y + height, background);
        context.method_25294(x + 2, y + 2, x + width - 2, y + height - 2, background);
        context.method_25294(x, y + 4, x + width, y + height - 4, background);
        context.method_25294(x + 4, y + 3, x + width - 4, y + 4, 0xCFFFFFFF);

        for (int i = 0; i < types.length; i++) {
            CurrencyType type = types[i];
            int index = type.ordinal();
            int sectionX = x + pad + i * (iconSize + gap + numberDigits * 6);
            // Measuring the formatted eased value puts the icon 4 pixels after the text actually
            // drawn, so the layout can differ from the reserved width.
            int textWidth = client.field_1772.method_1727(format(DISPLAYED[index]));
            int textX = sectionX;
            int iconX = sectionX + textWidth + 4;
            // During the countdown every section uses the increase or decrease colour, not only
            // the one that changed.
            int color = changedTicks > 0 ? (increased ? 0xFF6FE58A : 0xFFFF6F72) : 0xFFF1F3F5;
            context.method_27535(client.field_1772, class_2561.method_43470(format(DISPLAYED[index])), textX, y + pad + 4, color);
            // The brighter shader colour applies only to the item icon; the finally block restores
            // it so later HUD drawing is never tinted, even if drawing throws.
            RenderSystem.setShaderColor(1.35F, 1.35F, 1.35F, 1.0F);
            try {
                context.method_51427(new class_1799(type.item()), iconX, y + pad);
            } finally {
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }

    private static CurrencyType[] getVisibleTypes() {
        CurrencyType[] all = CurrencyType.values();
        List<CurrencyType> visible = new ArrayList<>();
        for (CurrencyType type : all) {
            // AZUL is always listed, and the other types only while their balance is positive, in
            // enum declaration order.
            if (type == CurrencyType.AZUL || BALANCES[type.ordinal()] > 0) {
                visible.add(type);
            }
        }
        if (visible.isEmpty()) {
            visible.add(CurrencyType.AZUL);
        }
        return visible.toArray(new CurrencyType[0]);
    }

    private static String format(double value) {
        // Rounds and then groups thousands under Locale.ROOT, so 1234.6 becomes "1,235" on any
        // system locale.
        return String.format(Locale.ROOT, "%,d", Math.round(value));
    }
}

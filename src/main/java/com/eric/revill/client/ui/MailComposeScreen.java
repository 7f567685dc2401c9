/*
 * Builds a mail composition view on a 381x471 image, with recipient and message text fields and a
 * slot grid. Left clicks either send the typed mail or ask to return to the inbox. method_25426
 * fits the image at no more than 0.75 scale, creates both fields and lays out the slots, all in
 * image pixels. method_25394 translates and scales around the inherited drawing, and every mouse
 * override maps back by subtracting left or top and dividing by uiScale. Key handling keeps typed
 * keys inside the focused field.
 */
package com.eric.revill.client.ui;

import com.eric.revill.mail.MailComposeScreenHandler;
import com.eric.revill.mail.MailNetworking;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1661;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_465;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class MailComposeScreen extends class_465<MailComposeScreenHandler> {
    private static final class_2960 TEXTURE = new class_2960("dedsafio-4-mechanics", "textures/gui/mail/correosend.png");
    private static final int SOURCE_WIDTH = 381;
    private static final int SOURCE_HEIGHT = 471;

    private float uiScale;
    private int left;
    private int top;
    private class_342 recipientField;
    private class_342 messageField;

    public MailComposeScreen(MailComposeScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = SOURCE_WIDTH;
        this.field_2779 = SOURCE_HEIGHT;
        this.field_25267 = 0;
        this.field_25268 = 0;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Caps at 0.75 rather than 1. A 640x480 window gives min(1.68, 1.02), which is capped to
        // 0.75, so the image is round(285.75) = 286 by round(353.25) = 353, with left 177 and top
        // 63.
        uiScale = Math.min(0.75F, Math.min(field_22789 / (float) SOURCE_WIDTH, field_22790 / (float) SOURCE_HEIGHT));
        left = (field_22789 - Math.round(SOURCE_WIDTH * uiScale)) / 2;
        top = (field_22790 - Math.round(SOURCE_HEIGHT * uiScale)) / 2;
        // Rendering is translated by (left, top) in method_25394, so the screen origin stays at 0
        field_2776 = 0;
        field_2800 = 0;
        // The fields sit at image coordinates because drawing is already translated and scaled.
        // Their 64 and 512 limits match the 64 and 512 passed to method_10788 at send time.
        recipientField = new class_342(field_22793, 74, 70, 251, 20, class_2561.method_43470("Destinatario"));
        recipientField.method_1880(64);
        recipientField.method_47404(class_2561.method_43470("Destinatario"));
        method_37063(recipientField);

        messageField = new class_342(field_22793, 74, 108, 251, 44, class_2561.method_43470("Mensaje"));
        messageField.method_1880(512);
        messageField.method_47404(class_2561.method_43470("Mensaje"));
        method_37063(messageField);

        field_2797.layoutSlots(makeSlotPositions());
    }

    /**
     * Builds 45 (x, y) pairs in image pixels on an 18-pixel pitch: indices 0-8 form a 3x3 grid
     * from (48, 194), 9-35 form three rows of nine from (10, 310), and 36-44 form one row at y
     * 364. Index 8 lands at (84, 230).
     */
    private int[][] makeSlotPositions() {
        int[][] positions = new int[45][2];
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                int index = row * 3 + column;
                positions[index][0] = 48 + column * 18;
                positions[index][1] = 194 + row * 18;
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                int index = 9 + row * 9 + column;
                positions[index][0] = 10 + column * 18;
                positions[index][1] = 310 + row * 18;
            }
        }
        for (int column = 0; column < 9; column++) {
            int index = 36 + column;
            positions[index][0] = 10 + column * 18;
            positions[index][1] = 364;
        }
        return positions;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25290(TEXTURE, 0, 0, 0.0F, 0.0F, SOURCE_WIDTH, SOURCE_HEIGHT, SOURCE_WIDTH, SOURCE_HEIGHT);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51448().method_22903();
        context.method_51448().method_46416(left, top, 0.0F);
        context.method_51448().method_22905(uiScale, uiScale, 1.0F);
        super.method_25394(context, Math.round((mouseX - left) / uiScale), Math.round((mouseY - top) / uiScale), delta);
        context.method_51448().method_22909();
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Labels use image coordinates, and the two at y 434 sit inside the click areas tested in
        // method_25402.
        context.method_51439(field_22793, class_2561.method_43470("Destinatario"), 25, 75, -1, false);
        context.method_51439(field_22793, class_2561.method_43470("Mensaje"), 25, 113, -1, false);
        context.method_51439(field_22793, class_2561.method_43470("Adjuntos"), 57, 185, -1, false);
        context.method_51439(field_22793, class_2561.method_43470("Volver"), 38, 434, -1, false);
        context.method_51439(field_22793, class_2561.method_43470("Enviar"), 276, 434, -1, false);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        double imageX = (mouseX - left) / uiScale;
        double imageY = (mouseY - top) / uiScale;
        // Both areas are tested in image pixels before the inherited handler sees the click. In
        // the 640x480 example, a click at (192, 381.5) maps to (20, 424.7) and hits the return
        // area. Neither action closes the screen here.
        if (button == 0 && imageX >= 20.0 && imageX <= 120.0 && imageY >= 418.0 && imageY <= 459.0) {
            ClientPlayNetworking.send(MailNetworking.RETURN_INBOX, PacketByteBufs.empty());
            return true;
        }
        if (button == 0 && imageX >= 244.0 && imageX <= 358.0 && imageY >= 418.0 && imageY <= 459.0) {
            class_2540 buf = PacketByteBufs.create();
            // Text is trimmed before it is written, and recipient then message is the order the
            // SEND_MAIL reader must follow.
            buf.method_10788(recipientField.method_1882().trim(), 64);
            buf.method_10788(messageField.method_1882().trim(), 512);
            ClientPlayNetworking.send(MailNetworking.SEND_MAIL, buf);
            return true;
        }
        return super.method_25402((mouseX - left) / uiScale, (mouseY - top) / uiScale, button);
    }

    /**
     * Mouse movement is mapped into image pixels as well, as clicks, releases and drags are.
     */
    @Override
    public void method_16014(double mouseX, double mouseY) {
        super.method_16014((mouseX - left) / uiScale, (mouseY - top) / uiScale);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return super.method_25403((mouseX - left) / uiScale, (mouseY - top) / uiScale, button, deltaX / uiScale, deltaY / uiScale);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return super.method_25406((mouseX - left) / uiScale, (mouseY - top) / uiScale, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // && binds tighter than ||, so this is true when either field exists and is focused.
        boolean typing = recipientField != null && recipientField.method_25370() || messageField != null && messageField.method_25370();
        // Keep the inventory key from closing the screen while typing
        if (field_22787 != null && field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            // While typing the key is reported unhandled; otherwise it is swallowed. Super is not
            // called in either case.
            if (typing) {
                return false;
            }
            return true;
        }
        // A focused field takes every other key but Escape, so a digit or the drop key never
        // reaches the hovered slot.
        if (keyCode != GLFW.GLFW_KEY_ESCAPE && typing) {
            // The recipient field is offered the key first, and the message field gets it only if
            // the recipient field reports it unhandled. True is returned either way.
            if (!recipientField.method_25404(keyCode, scanCode, modifiers)) {
                messageField.method_25404(keyCode, scanCode, modifiers);
            }
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}

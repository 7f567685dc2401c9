/*
 * A screen handler for writing mail, with nine attachment slots followed by the player's
 * inventory, all placed at 0,0 until a caller supplies screen positions through layoutSlots. The
 * registered TYPE and the factory both build it with a fresh nine-slot class_1277, and no opening
 * data is written. Shift-moves transfer stacks between the attachment block and the player block.
 * On close, any attachments still present go back to the player, so calling clearAttachments
 * beforehand means nothing is returned.
 */
package com.eric.revill.mail;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ScreenHandlerRegistry;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3917;

public final class MailComposeScreenHandler extends class_1703 {
    /**
     * This factory ignores the buffer and makes its own empty nine-slot container, which matches
     * the empty writeScreenOpeningData below.
     */
    public static final class_3917<MailComposeScreenHandler> TYPE = ScreenHandlerRegistry.registerExtended(
            new class_2960("dedsafio-4-mechanics", "mail_compose"),
            (syncId, inventory, buf) -> new MailComposeScreenHandler(syncId, inventory, new class_1277(9))
    );

    private final class_1661 playerInventory;
    private final class_1277 attachments;

    public MailComposeScreenHandler(int syncId, class_1661 playerInventory, class_1277 attachments) {
        super(TYPE, syncId);
        this.playerInventory = playerInventory;
        this.attachments = attachments;
        method_17359(attachments, 9);

        // Slot indexes 0 to 8 are the attachments, 9 to 35 are player inventory indexes 9 to 35
        // row by row, and 36 to 44 are player indexes 0 to 8. Both method_7601 and layoutSlots
        // rely on this order.
        for (int i = 0; i < 9; i++) {
            method_7621(new class_1735(attachments, i, 0, 0));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Row 1, col 2 gives inventory index 2 + 9 + 9 = 20, held at slot index 20.
                method_7621(new class_1735(playerInventory, col + row * 9 + 9, 0, 0));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(playerInventory, col, 0, 0));
        }
    }

    public static ExtendedScreenHandlerFactory factory() {
        return new ExtendedScreenHandlerFactory() {
            @Override
            public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
            }

            @Override
            public class_2561 method_5476() {
                return class_2561.method_43470("Enviar correo");
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
                return new MailComposeScreenHandler(syncId, inventory, new class_1277(9));
            }
        };
    }

    public static class_3917<MailComposeScreenHandler> initialize() {
        return TYPE;
    }

    public class_1277 getAttachments() {
        return attachments;
    }

    public void clearAttachments() {
        for (int i = 0; i < attachments.method_5439(); i++) {
            attachments.method_5447(i, class_1799.field_8037);
        }
    }

    // Replaces every slot with a copy at the given screen position
    public void layoutSlots(int[][] positions) {
        // Needs exactly one [x, y] pair per slot, 45 for this layout; any other length leaves
        // every slot unchanged.
        if (positions.length != field_7761.size()) return;
        for (int i = 0; i < positions.length; i++) {
            class_1735 old = field_7761.get(i);
            // Attachment slots keep their index i, and player slots reuse the old slot's
            // method_34266 index. field_7874 is carried over from the old slot to its replacement.
            class_1735 replacement = i < 9
                    ? new class_1735(attachments, i, positions[i][0], positions[i][1])
                    : new class_1735(playerInventory, old.method_34266(), positions[i][0], positions[i][1]);
            replacement.field_7874 = old.field_7874;
            field_7761.set(i, replacement);
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        // An out-of-range index or a slot failing method_7681 returns field_8037, meaning nothing
        // moved.
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return class_1799.field_8037;
        class_1735 slot = field_7761.get(slotIndex);
        if (!slot.method_7681()) return class_1799.field_8037;

        class_1799 original = slot.method_7677();
        class_1799 result = original.method_7972();
        // Attachment slots push into the player range, from 9 to the end, with the flag true.
        // Player slots push into attachments 0 to 8 with the flag false. If method_7616 reports no
        // move, field_8037 is returned and the slot is left untouched.
        if (slotIndex < 9) {
            if (!method_7616(original, 9, field_7761.size(), true)) {
                return class_1799.field_8037;
            }
        } else if (!method_7616(original, 0, 9, false)) {
            return class_1799.field_8037;
        }

        // method_7616 changes original in place, so an emptied stack clears the slot and a partial
        // move only calls method_7668. The returned result is the copy taken before the move.
        if (original.method_7960()) {
            slot.method_48931(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return result;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // The superclass close runs first, and stacks are returned only when field_9236 is unset.
        if (player.method_37908().field_9236) return;

        // Return unsent attachments to the player, dropping what doesn't fit
        for (int i = 0; i < attachments.method_5439(); i++) {
            class_1799 stack = attachments.method_5441(i);
            // The insert is tried only for a non-empty stack. If method_7394 fails, or leaves a
            // remainder in the same stack, that stack goes to method_7328.
            if (!stack.method_7960() && (!playerInventory.method_7394(stack) || !stack.method_7960())) {
                player.method_7328(stack, false);
            }
        }
        attachments.method_5432(player);
    }
}

/*
 * A slotless screen handler that carries a read-only copy of a player's inbox to the screen. The
 * server's factory writes MailManager's snapshot into the opening buffer with
 * MailNetworking.writeInbox, while the handler that factory creates starts with an empty list. The
 * registered TYPE builds the other side's handler with the buffer constructor, which reads the
 * list back with MailNetworking.readInbox. writeInbox and readInbox must therefore stay in step.
 */
package com.eric.revill.mail;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ScreenHandlerRegistry;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3917;

public class MailInboxScreenHandler extends class_1703 {
    /**
     * MailInboxScreenHandler::new resolves to the constructor taking a class_2540, the one that
     * reads the inbox.
     */
    public static final class_3917<MailInboxScreenHandler> TYPE = ScreenHandlerRegistry.registerExtended(
            new class_2960("dedsafio-4-mechanics", "mail_inbox"),
            MailInboxScreenHandler::new
    );
    private final List<MailView> mails;

    /**
     * Used by createMenu; mails stays empty here until setMails fills it.
     */
    public MailInboxScreenHandler(int syncId, class_1661 playerInventory) {
        super(TYPE, syncId);
        this.mails = new ArrayList<>();
    }

    public MailInboxScreenHandler(int syncId, class_1661 playerInventory, class_2540 buf) {
        super(TYPE, syncId);
        this.mails = MailNetworking.readInbox(buf);
    }

    public static ExtendedScreenHandlerFactory inboxFactory() {
        return new ExtendedScreenHandlerFactory() {
            @Override
            public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
                // Runs once per opening, so the list shows the inbox at that moment, and later
                // sends appear only through setMails or a reopen.
                MailNetworking.writeInbox(buf, MailManager.INSTANCE.snapshot(player.method_5667()));
            }

            @Override
            public class_2561 method_5476() {
                return class_2561.method_43470("Buz\u00f3n de correo");
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
                return new MailInboxScreenHandler(syncId, inventory);
            }
        };
    }

    public static class_3917<MailInboxScreenHandler> initialize() {
        return TYPE;
    }

    public List<MailView> getMails() {
        return mails;
    }

    /**
     * Replaces the contents in place, so any reference obtained from getMails sees the new mails.
     * The argument list itself is not kept.
     */
    public void setMails(List<MailView> updatedMails) {
        this.mails.clear();
        this.mails.addAll(updatedMails);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    /**
     * Every button id is refused.
     */
    @Override
    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    /**
     * There are no slots, so a shift-move always returns field_8037.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        return class_1799.field_8037;
    }

    /**
     * Display-only view of one mail; the items list is kept exactly as passed in.
     */
    public static final class MailView {
        private final String sender;
        private final String message;
        private final boolean read;
        private final List<class_1799> items;

        public MailView(String sender, String message, boolean read, List<class_1799> items) {
            this.sender = sender;
            this.message = message;
            this.read = read;
            this.items = items;
        }

        public String sender() {
            return sender;
        }

        public String message() {
            return message;
        }

        public boolean read() {
            return read;
        }

        public List<class_1799> items() {
            return items;
        }
    }
}

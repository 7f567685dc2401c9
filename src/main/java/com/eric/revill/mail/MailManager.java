/*
 * Keeps every player's inbox as a newest-first list of Mail in one shared instance, keyed by UUID.
 * Every lookup goes through getInbox, which creates an empty inbox on first use, so even reads add
 * entries to the map. The index-based calls ignore out-of-range indexes. Indexes shift by one each
 * time send adds mail.
 */
package com.eric.revill.mail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class MailManager {
    public static final MailManager INSTANCE = new MailManager();

    /**
     * The map is concurrent, but each inbox inside it is a plain ArrayList.
     */
    private final Map<UUID, List<Mail>> inboxes = new ConcurrentHashMap<>();

    private MailManager() {
    }

    public List<Mail> getInbox(UUID playerId) {
        return inboxes.computeIfAbsent(playerId, ignored -> new ArrayList<>());
    }

    public int getUnreadCount(UUID playerId) {
        int count = 0;
        for (Mail mail : getInbox(playerId)) {
            if (!mail.isRead()) count++;
        }
        return count;
    }

    public boolean hasUnread(UUID playerId) {
        return getUnreadCount(playerId) > 0;
    }

    // Newest mail goes first
    public void send(UUID recipientId, UUID senderId, String senderName, String subject, String message, List<class_1799> items) {
        Mail mail = new Mail(senderId, senderName, subject, message, items);
        // Inserting at 0 shifts older mail: a mail at index 0 becomes index 1 after another send,
        // so an index taken from an earlier snapshot can point at a different mail.
        getInbox(recipientId).add(0, mail);
    }

    public void markRead(UUID playerId, int index) {
        List<Mail> mails = getInbox(playerId);
        if (index < 0 || index >= mails.size()) return;
        mails.get(index).setRead(true);
    }

    /**
     * The Mail stays in the inbox after claiming; only its items are removed.
     */
    public void claimItems(UUID playerId, int index, class_1657 player) {
        List<Mail> mails = getInbox(playerId);
        if (index < 0 || index >= mails.size()) return;

        Mail mail = mails.get(index);
        Iterator<class_1799> it = mail.getItems().iterator();
        while (it.hasNext()) {
            class_1799 stack = it.next();
            if (stack.method_7960()) {
                it.remove();
                continue;
            }
            // Each stack is given as a copy. A failed method_7394 or any leftover goes to
            // method_7328, and the original is removed from the mail either way, so it cannot be
            // claimed twice.
            class_1799 toGive = stack.method_7972();
            if (!player.method_31548().method_7394(toGive) || !toGive.method_7960()) {
                player.method_7328(toGive, false);
            }
            it.remove();
        }
    }

    /**
     * Returns null for an index outside the inbox.
     */
    public Mail getMail(UUID playerId, int index) {
        List<Mail> mails = getInbox(playerId);
        if (index < 0 || index >= mails.size()) return null;
        return mails.get(index);
    }

    public List<Mail> snapshot(UUID playerId) {
        // The list is copied and cannot be changed, but it holds the same Mail objects as the live
        // inbox.
        return Collections.unmodifiableList(new ArrayList<>(getInbox(playerId)));
    }

    public void notifyRecipient(class_3222 recipient, String senderName) {
        recipient.method_7353(class_2561.method_43470("Has recibido un correo de " + senderName + "."), false);
    }
}

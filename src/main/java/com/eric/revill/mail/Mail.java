/*
 * Holds one message with sender, subject, body, attached item stacks and a read flag. Stacks are
 * copied in at construction and exposed afterwards as a live list that callers may change.
 */
package com.eric.revill.mail;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

public class Mail {

    private final UUID senderId;
    private final String senderName;
    private final String subject;
    private final String message;
    private final List<class_1799> items;
    /**
     * Starts false, and only setRead changes it.
     */
    private boolean read;

    public Mail(UUID senderId, String senderName, String subject, String message, List<class_1799> items) {
        this.senderId = senderId;
        this.senderName = senderName;
        this.subject = subject;
        this.message = message;
        this.items = new ArrayList<>();
        // Stacks for which method_7960 is true are dropped and the rest are stored as method_7972
        // results. An empty or all-empty input list therefore leaves no attachments.
        for (class_1799 stack : items) {
            if (!stack.method_7960()) {
                this.items.add(stack.method_7972());
            }
        }
    }

    public UUID getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the internal list itself, and MailManager.claimItems removes stacks through it.
     */
    public List<class_1799> getItems() {
        return items;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Sender Alex and subject Hi give the literal text "Alex — Hi", which is not passed through
     * translation.
     */
    public class_2561 getDisplayTitle() {
        return class_2561.method_43470(senderName + " \u2014 " + subject);
    }
}

/*
 * Defines the mail packet channel ids and routes client mail requests to server actions. Each
 * receiver reads its payload right away, then hands the work to server.execute so screens and mail
 * storage are touched on the server thread. Sending, marking read and claiming first check that
 * the player has the matching compose or inbox screen open. Mark-read and claim also check the
 * sync id, and both end by pushing a fresh INBOX_SYNC to the player. writeInbox and readInbox must
 * stay in lockstep: same field order, same string limits and the same caps of 100 mails and 9
 * items per mail.
 */
package com.eric.revill.mail;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class MailNetworking {
	/**
	 * All six ids share the "dedsafio-4-mechanics" namespace, and both sides must register the
	 * same ids for packets to be routed.
	 */
	public static final class_2960 OPEN_COMPOSE = new class_2960("dedsafio-4-mechanics", "mail_compose_open");
	public static final class_2960 RETURN_INBOX = new class_2960("dedsafio-4-mechanics", "mail_return_inbox");
	public static final class_2960 SEND_MAIL = new class_2960("dedsafio-4-mechanics", "mail_send");
	public static final class_2960 MARK_READ = new class_2960("dedsafio-4-mechanics", "mail_mark_read");
	public static final class_2960 CLAIM_ITEMS = new class_2960("dedsafio-4-mechanics", "mail_claim_items");
	public static final class_2960 INBOX_SYNC = new class_2960("dedsafio-4-mechanics", "mail_inbox_sync");

	private MailNetworking() {
	}

	public static void registerServer() {
		ServerPlayNetworking.registerGlobalReceiver(OPEN_COMPOSE, (server, player, handler, buf, responseSender) ->
				server.execute(() -> player.method_17355(MailComposeScreenHandler.factory())));

		ServerPlayNetworking.registerGlobalReceiver(RETURN_INBOX, (server, player, handler, buf, responseSender) ->
				server.execute(() -> {
					// The screen switches only when the compose screen is open; otherwise the
					// packet is ignored.
					if (player.field_7512 instanceof MailComposeScreenHandler) {
						player.method_17355(MailInboxScreenHandler.inboxFactory());
					}
				}));

		ServerPlayNetworking.registerGlobalReceiver(SEND_MAIL, (server, player, handler, buf, responseSender) -> {
			// Strings are read before server.execute, during the receiver call. Limits of 64 and
			// 512 characters bound the name and the message.
			String recipientName = buf.method_10800(64);
			String message = buf.method_10800(512);
			server.execute(() -> sendMail(player, recipientName, message));
		});

		ServerPlayNetworking.registerGlobalReceiver(MARK_READ, (server, player, handler, buf, responseSender) -> {
			// The payload is two var ints, the inbox sync id and then the mail index. CLAIM_ITEMS
			// uses the same layout and differs only in the claim flag.
			int syncId = buf.method_10816();
			int index = buf.method_10816();
		server.execute(() -> updateMail(player, syncId, index, false));
		});
		ServerPlayNetworking.registerGlobalReceiver(CLAIM_ITEMS, (server, player, handler, buf, responseSender) -> {
			int syncId = buf.method_10816();
			int index = buf.method_10816();
		server.execute(() -> updateMail(player, syncId, index, true));
		});
	}

	/**
	 * For example, 130 mails write a count of 100, and the last 30 are left out of this sync.
	 */
	public static void writeInbox(class_2540 buf, List<Mail> mails) {
		int count = Math.min(mails.size(), 100);
		buf.method_10804(count);
		for (int i = 0; i < count; i++) {
			Mail mail = mails.get(i);
			buf.method_10788(mail.getSenderName(), 64);
			buf.method_10788(mail.getMessage(), 512);
			buf.writeBoolean(mail.isRead());
			int itemCount = Math.min(mail.getItems().size(), 9);
			buf.method_10804(itemCount);
			for (int s = 0; s < itemCount; s++) {
				buf.method_10793(mail.getItems().get(s));
			}
		}
	}

	public static List<MailInboxScreenHandler.MailView> readInbox(class_2540 buf) {
		// The count is capped again on read, so a larger count on the wire still reads at most 100
		// entries.
		int count = Math.min(buf.method_10816(), 100);
		List<MailInboxScreenHandler.MailView> mails = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			String sender = buf.method_10800(64);
			String message = buf.method_10800(512);
			boolean read = buf.readBoolean();
			int itemCount = Math.min(buf.method_10816(), 9);
			List<class_1799> items = new ArrayList<>(itemCount);
			for (int s = 0; s < itemCount; s++) {
				items.add(buf.method_10819());
			}
			mails.add(new MailInboxScreenHandler.MailView(sender, message, read, items));
		}
		return mails;
	}

	public static void syncInbox(class_3222 player, MailInboxScreenHandler handler) {
		class_2540 buf = PacketByteBufs.create();
		// The sync id goes first, ahead of the mail list from MailManager's snapshot for this
		// player's id.
		buf.method_10804(handler.field_7763);
		writeInbox(buf, MailManager.INSTANCE.snapshot(player.method_5667()));
		ServerPlayNetworking.send(player, INBOX_SYNC, buf);
	}

	private static void sendMail(class_3222 sender, String recipientName, String message) {
		// The bound handler supplies the attachment slots; a sender with any other screen open
		// sends nothing.
		if (!(sender.field_7512 instanceof MailComposeScreenHandler handler)) {
			return;
		}
		// The recipient is looked up among online players by trimmed name, so a name that matches
		// no one is rejected rather than stored.
		class_3222 recipient = sender.method_5682().method_3760().method_14566(recipientName.trim());
		if (recipient == null || message.isBlank()) {
			// When both checks fail, the missing recipient decides the message shown.
			sender.method_7353(class_2561.method_43470(recipient == null ? "Destinatario no conectado." : "El mensaje no puede estar vac\u00edo."), true);
			return;
		}
		List<class_1799> attachments = new ArrayList<>();
		for (int i = 0; i < handler.getAttachments().method_5439(); i++) {
			class_1799 stack = handler.getAttachments().method_5438(i);
			if (!stack.method_7960()) {
				// Stacks are copied so the stored mail keeps its items after clearAttachments
				// empties the slots.
				attachments.add(stack.method_7972());
			}
		}
		// "Correo" is passed as a fixed argument for every mail.
		MailManager.INSTANCE.send(recipient.method_5667(), sender.method_5667(), sender.method_5477().getString(), "Correo", message, attachments);
		handler.clearAttachments();
		MailManager.INSTANCE.notifyRecipient(recipient, sender.method_5477().getString());
		sender.method_7353(class_2561.method_43470("Correo enviado."), true);
		sender.method_7346();
	}

	private static void updateMail(class_3222 player, int syncId, int index, boolean claim) {
		// The sync id check drops requests aimed at an inbox screen that has since been replaced;
		// the index is passed on as received.
		if (!(player.field_7512 instanceof MailInboxScreenHandler handler) || handler.field_7763 != syncId) {
			return;
		}
		if (claim) {
			MailManager.INSTANCE.claimItems(player.method_5667(), index, player);
		} else {
			MailManager.INSTANCE.markRead(player.method_5667(), index);
		}
		// Every accepted update is followed by a full resync, so the client sees the new read or
		// claimed state.
		syncInbox(player, handler);
	}
}

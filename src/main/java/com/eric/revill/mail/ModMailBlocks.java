/*
 * Registers the mailbox block and its block item under the same "dedsafio-4-mechanics:mailbox" id.
 * This happens in static initializers, so calling the empty initialize() only serves to load the
 * class and run them.
 */
package com.eric.revill.mail;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class ModMailBlocks {
	public static final class_2248 MAILBOX = class_2378.method_10230(class_7923.field_41175,
			new class_2960("dedsafio-4-mechanics", "mailbox"),
			new MailboxBlock(class_4970.class_2251.method_9630(class_2246.field_10161).method_22488()));
	public static final class_1792 MAILBOX_ITEM = class_2378.method_10230(class_7923.field_41178,
			new class_2960("dedsafio-4-mechanics", "mailbox"),
			new class_1747(MAILBOX, new class_1792.class_1793()));

	private ModMailBlocks() {
	}

	public static void initialize() {
	}
}

/*
 * Names the three currency items and maps between them, item stacks and their text keys. The
 * declaration order sets the ordinals that every balance array in the economy uses as indices.
 */
package com.eric.revill.economy;

import com.eric.revill.item.ModItems;

import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public enum CurrencyType {
	AZUL("azul", ModItems.DEDITA),
	ROJA("roja", ModItems.DEDITA_ROJA),
	VERDE("verde", ModItems.DEDITA_VERDE);

	private final String key;
	private final class_1792 item;

	CurrencyType(String key, class_1792 item) {
		this.key = key;
		this.item = item;
	}

	public String key() {
		return this.key;
	}

	public class_1792 item() {
		return this.item;
	}

	/**
	 * Returns the first type whose item the stack holds, or null for a null stack, an empty stack
	 * or any other item.
	 */
	public static CurrencyType fromStack(class_1799 stack) {
		if (stack == null || stack.method_7960()) {
			return null;
		}

		for (CurrencyType type : values()) {
			if (stack.method_31574(type.item)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Matches the key without regard to case, so "VERDE" gives VERDE; null or unknown text gives
	 * null.
	 */
	public static CurrencyType parse(String value) {
		if (value == null) {
			return null;
		}
		String normalized = value.toLowerCase(Locale.ROOT);
		for (CurrencyType type : values()) {
			if (type.key.equals(normalized)) {
				return type;
			}
		}
		return null;
	}
}

/*
 * Runs the menu where a player puts currency items into nine deposit slots and confirms to credit
 * them to their account. The deposit grid comes first in the slot list and the player's inventory
 * after it; the client later places these slots on screen through layoutSlots. Confirming totals
 * the stacks with getDepositAmounts, empties the currency slots, credits CurrencyManager and
 * closes the menu. Closing hands anything still in the grid back to the player.
 */
package com.eric.revill.economy;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ScreenHandlerRegistry;
import net.minecraft.class_1263;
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

public final class AtmScreenHandler extends class_1703 {
	public static final int CONFIRM_DEPOSIT_BUTTON = 0;
	/**
	 * The client builds its copy with a fresh 99-per-slot grid and reads nothing from buf,
	 * matching depositFactory, whose writeScreenOpeningData writes nothing.
	 */
	public static final class_3917<AtmScreenHandler> TYPE = ScreenHandlerRegistry.registerExtended(
		new class_2960("dedsafio-4-mechanics", "atm_deposit"),
		(syncId, inventory, buf) -> new AtmScreenHandler(syncId, inventory, newDepositInventory())
	);

	private final class_1661 playerInventory;
	private final class_1277 depositInventory;

	// The deposit slots hold up to 99 deditas (CurrencySlot); a plain class_1277 cuts a stack set into it to 64.
	private static class_1277 newDepositInventory() {
		return new class_1277(9) {
			@Override
			public int method_5444() {
				return 99;
			}
		};
	}

	/**
	 * Calling this forces the class to load, which runs the registration held in TYPE; every call
	 * returns that same registered type.
	 */
	public static class_3917<AtmScreenHandler> initialize() {
		return TYPE;
	}

	public AtmScreenHandler(int syncId, class_1661 playerInventory, class_1277 depositInventory) {
		super(TYPE, syncId);
		this.playerInventory = playerInventory;
		this.depositInventory = depositInventory;
		method_17359(depositInventory, 9);

		// Slot list order is fixed: indices 0–8 are the deposit grid, 9–35 are the player's
		// inventory indices 9–35, and 36–44 are the hotbar, inventory indices 0–8. method_7601 and
		// layoutSlots rely on this 45-slot order. Every position starts at 0,0 until layoutSlots
		// supplies real ones.
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				int index = row * 3 + column;
				method_7621(new CurrencySlot(depositInventory, index, 0, 0));
			}
		}

		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 9; column++) {
				method_7621(new class_1735(playerInventory, column + row * 9 + 9, 0, 0));
			}
		}

		for (int column = 0; column < 9; column++) {
			method_7621(new class_1735(playerInventory, column, 0, 0));
		}
	}

	public static ExtendedScreenHandlerFactory depositFactory() {
		return new ExtendedScreenHandlerFactory() {
			@Override
			public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
			}

			@Override
			public class_2561 method_5476() {
				return class_2561.method_43470("Cajero Automático");
			}

			@Override
			public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
				return new AtmScreenHandler(syncId, inventory, newDepositInventory());
			}
		};
	}

	public boolean method_7604(class_1657 player, int id) {
		// Only button CONFIRM_DEPOSIT_BUTTON pressed by a server player is handled; any other id
		// returns false and changes nothing.
		if (id != CONFIRM_DEPOSIT_BUTTON || !(player instanceof class_3222 serverPlayer)) {
			return false;
		}

		// Totals are taken before the slots are cleared, because clearing first would credit
		// nothing. Clearing before the menu closes keeps method_7595 from handing the deposited
		// coins back.
		int[] deposited = getDepositAmounts();
		for (int slot = 0; slot < depositInventory.method_5439(); slot++) {
			class_1799 stack = depositInventory.method_5438(slot);
			if (CurrencyType.fromStack(stack) != null) {
				depositInventory.method_5447(slot, class_1799.field_8037);
			}
		}

		// Each type is credited separately, and addCurrency skips zero amounts.
		for (CurrencyType type : CurrencyType.values()) {
			CurrencyManager.addCurrency(serverPlayer.method_5682(), serverPlayer.method_5667(), type, deposited[type.ordinal()]);
		}

		serverPlayer.method_7353(class_2561.method_43470("Deditas ingresadas en la cuenta."), true);
		serverPlayer.method_7346();
		return true;
	}

	/**
	 * Sums stack counts per type by ordinal, then turns every full 100 AZUL into one VERDE and
	 * keeps the remainder. Example: 250 azul and 3 verde become azul 50 and verde 5; ROJA stays as
	 * counted.
	 */
	public int[] getDepositAmounts() {
		int[] deposited = new int[CurrencyType.values().length];
		for (int slot = 0; slot < depositInventory.method_5439(); slot++) {
			class_1799 stack = depositInventory.method_5438(slot);
			CurrencyType type = CurrencyType.fromStack(stack);
			if (type != null) {
				deposited[type.ordinal()] += stack.method_7947();
			}
		}

		int blueAmount = deposited[CurrencyType.AZUL.ordinal()];
		deposited[CurrencyType.AZUL.ordinal()] = blueAmount % 100;
		deposited[CurrencyType.VERDE.ordinal()] += blueAmount / 100;
		return deposited;
	}

	/**
	 * Moves a shift-clicked stack. Stacks in deposit slots go to the player part, indices 9 to the
	 * end; stacks in player slots go into the grid only if they are currency. The result is a copy
	 * of the stack as it was before the move, or an empty stack when nothing could move or the
	 * index is out of range.
	 */
	public class_1799 method_7601(class_1657 player, int slotIndex) {
		if (slotIndex < 0 || slotIndex >= field_7761.size()) {
			return class_1799.field_8037;
		}

		class_1735 slot = field_7761.get(slotIndex);
		if (!slot.method_7681()) {
			return class_1799.field_8037;
		}

		class_1799 original = slot.method_7677();
		class_1799 result = original.method_7972();

		if (slotIndex < 9) {
			// Deposit slot -> player inventory
			if (!method_7616(original, 9, field_7761.size(), true)) {
				return class_1799.field_8037;
			}
		} else {
			// Player inventory -> deposit
			if (CurrencyType.fromStack(original) == null || !method_7616(original, 0, 9, false)) {
				return class_1799.field_8037;
			}
		}

		// A fully moved stack leaves the slot empty; a partial move only marks the slot as
		// changed.
		if (original.method_7960()) {
			slot.method_48931(class_1799.field_8037);
		} else {
			slot.method_7668();
		}
		return result;
	}

	public boolean method_7597(class_1657 player) {
		return true;
	}

	@Override
	public void method_7595(class_1657 player) {
		// On the server, each non-empty grid stack is taken out and given to the player, or
		// dropped when it doesn't fit. The client returns early, so items are handed back only
		// once.
		super.method_7595(player);
		if (player.method_37908().field_9236) {
			return;
		}
		
		for (int index = 0; index < depositInventory.method_5439(); index++) {
			class_1799 stack = depositInventory.method_5441(index);
			if (!stack.method_7960() && !playerInventory.method_7394(stack)) {
				player.method_7328(stack, false);
			}
		}
		depositInventory.method_5432(player);
	}

	/**
	 * Replaces all 45 slots with new ones at the given x, y pairs, in slot-list order, and keeps
	 * each slot's id and inventory index. If the array length or the slot count is not 45, the
	 * layout is left untouched.
	 */
	public void layoutSlots(int[][] positions) {
		int expected = 45;
		if (positions.length != expected || field_7761.size() != expected) {
			return;
		}

		for (int index = 0; index < expected; index++) {
			class_1735 old = field_7761.get(index);
			class_1735 replacement = index < 9
				? new CurrencySlot(depositInventory, index, positions[index][0], positions[index][1])
				: new class_1735(playerInventory, old.method_34266(), positions[index][0], positions[index][1]);
			replacement.field_7874 = old.field_7874;
			field_7761.set(index, replacement);
		}
	}

	/**
	 * Grid slot that accepts only currency items and holds up to 99. For a currency stack, the
	 * limit comes from the stack itself rather than from the superclass rule.
	 */
	private static final class CurrencySlot extends class_1735 {
		private CurrencySlot(class_1263 inventory, int index, int x, int y) {
			super(inventory, index, x, y);
		}

		@Override
		public boolean method_7680(class_1799 stack) {
			return CurrencyType.fromStack(stack) != null;
		}

		@Override
		public int method_7675() {
			return 99;
		}

		@Override
		public int method_7676(class_1799 stack) {
			return CurrencyType.fromStack(stack) == null ? super.method_7676(stack) : stack.method_7914();
		}
	}
}

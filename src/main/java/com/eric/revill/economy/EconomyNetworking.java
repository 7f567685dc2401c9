/*
 * Defines the packet channels between client and server for the ATM and the operator coins menu,
 * and runs their server side. Incoming packets are read on the network thread and their work is
 * handed to the server thread with server.execute. There the code opens the deposit menu, sends
 * balances, applies operator changes or pays out a withdrawal. Balance packets carry the three
 * balances as varints in CurrencyType ordinal order.
 */
package com.eric.revill.economy;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class EconomyNetworking {
	public static final class_2960 OPEN_ATM = new class_2960("dedsafio-4-mechanics", "atm_open");
	public static final class_2960 OPEN_WITHDRAW = new class_2960("dedsafio-4-mechanics", "atm_withdraw_open");
	public static final class_2960 OPEN_WITHDRAW_UI = new class_2960("dedsafio-4-mechanics", "atm_withdraw_ui");
	public static final class_2960 OPEN_DEPOSIT = new class_2960("dedsafio-4-mechanics", "atm_deposit_open");
	public static final class_2960 OPEN_COINS_MENU = new class_2960("dedsafio-4-mechanics", "coins_menu_open");
	public static final class_2960 COINS_ACTION = new class_2960("dedsafio-4-mechanics", "coins_action");
	public static final class_2960 WITHDRAW = new class_2960("dedsafio-4-mechanics", "atm_withdraw");
	public static final class_2960 BALANCE_SYNC = new class_2960("dedsafio-4-mechanics", "currency_sync");

	private EconomyNetworking() {
	}

	public static void registerServer() {
		ServerPlayNetworking.registerGlobalReceiver(OPEN_DEPOSIT, (server, player, handler, buf, responseSender) ->
			server.execute(() -> player.method_17355(AtmScreenHandler.depositFactory())));

		ServerPlayNetworking.registerGlobalReceiver(OPEN_WITHDRAW, (server, player, handler, buf, responseSender) ->
			server.execute(() -> {
				// Balances go out before the UI packet, so the client has current values when the
				// withdrawal screen opens.
				syncBalances(player, CurrencyManager.getCurrencies(server, player.method_5667()));
				ServerPlayNetworking.send(player, OPEN_WITHDRAW_UI, PacketByteBufs.empty());
			}));

		ServerPlayNetworking.registerGlobalReceiver(COINS_ACTION, (server, player, handler, buf, responseSender) -> {
			// Needs permission level 2; other players get a message and the packet is not read
			// further. The three ints are read here and captured, so the queued task never touches
			// the buffer.
			if (!player.method_5687(2)) {
				player.method_7353(class_2561.method_43470("Necesitas ser operador para usar el menú de deditas."), false);
				return;
			}
			int action = buf.method_10816();
			int currencyIndex = buf.method_10816();
			int amount = buf.method_10816();
			server.execute(() -> handleCoinsAction(player, action, currencyIndex, amount));
		});

		ServerPlayNetworking.registerGlobalReceiver(WITHDRAW, (server, player, handler, buf, responseSender) -> {
			// The amounts are not checked here; withdraw validates them on the server thread.
			int blue = buf.method_10816();
			int red = buf.method_10816();
			int green = buf.method_10816();
			server.execute(() -> withdraw(player, blue, red, green));
		});
	}

	public static void openAtm(class_3222 player) {
		ServerPlayNetworking.send(player, OPEN_ATM, PacketByteBufs.empty());
	}

	public static void openCoinsMenu(class_3222 player) {
		ServerPlayNetworking.send(player, OPEN_COINS_MENU, PacketByteBufs.empty());
	}

	public static void syncBalances(class_3222 player, int[] balances) {
		class_2540 buf = PacketByteBufs.create();
		for (int balance : balances) {
			buf.method_10804(balance);
		}
		ServerPlayNetworking.send(player, BALANCE_SYNC, buf);
	}

	private static void handleCoinsAction(class_3222 player, int action, int currencyIndex, int amount) {
		// Action 0 adds, 1 removes and 2 reports the balance. An out-of-range currency index falls
		// back to AZUL, and amounts below 1 become 1, so 0 or -5 adds or removes 1.
		CurrencyType[] types = CurrencyType.values();
		if (currencyIndex < 0 || currencyIndex >= types.length) {
			currencyIndex = 0;
		}
		CurrencyType type = types[currencyIndex];

		switch (action) {
			case 0 -> {
				CurrencyManager.addCurrency(player.method_5682(), player.method_5667(), type, Math.max(1, amount));
				player.method_7353(class_2561.method_43470("Añadidas " + Math.max(1, amount) + " deditas " + type.key() + " a tu cuenta."), false);
			}
			case 1 -> {
				int removal = Math.max(1, amount);
				// A failed removal returns here, so this path sends no sync.
				if (!CurrencyManager.subtractCurrency(player.method_5682(), player.method_5667(), type, removal)) {
					player.method_7353(class_2561.method_43470("No tienes suficientes deditas " + type.key() + " para quitar."), false);
					return;
				}
				player.method_7353(class_2561.method_43470("Quitadas " + removal + " deditas " + type.key() + " de tu cuenta."), false);
			}
			case 2 -> {
				int[] balances = CurrencyManager.getCurrencies(player.method_5682(), player.method_5667());
				player.method_7353(class_2561.method_43470("Tu saldo: Azul " + balances[0] + " | Roja " + balances[1] + " | Verde " + balances[2]), false);
			}
			default -> player.method_7353(class_2561.method_43470("Acción no válida."), false);
		}

		// Balances are also sent after add, report and unknown actions.
		CurrencyManager.sync(player);
	}

	private static void withdraw(class_3222 player, int blue, int red, int green) {
		// Checks run in order: each amount must lie between 0 and the balance, the items must fit,
		// and then subtractCurrencies takes all amounts at once. Items are given only after that.
		// Balance failures send a message and resync so the client shows the real numbers.
		int[] requested = new int[] { blue, red, green };
		CurrencyType[] types = CurrencyType.values();
		for (int index = 0; index < requested.length; index++) {
			int amount = requested[index];
			if (amount < 0 || amount > CurrencyManager.getCurrency(player.method_5682(), player.method_5667(), types[index])) {
				player.method_7353(class_2561.method_43470("No tienes suficientes deditas en la cuenta."), true);
				CurrencyManager.sync(player);
				return;
			}
		}

		if (!canFitWithdrawal(player, requested, types)) {
			player.method_7353(class_2561.method_43470("No tienes espacio suficiente en el inventario."), true);
			return;
		}

		if (!CurrencyManager.subtractCurrencies(player.method_5682(), player.method_5667(), requested)) {
			player.method_7353(class_2561.method_43470("No tienes suficientes deditas en la cuenta."), true);
			CurrencyManager.sync(player);
			return;
		}

		for (int index = 0; index < requested.length; index++) {
			int amount = requested[index];
			if (amount == 0) {
				continue;
			}
			CurrencyType type = types[index];
			// Pays out in stacks no larger than the item's max stack size; for example, 150 with a
			// max of 64 gives 64, 64 and 22.
			while (amount > 0) {
				int stackSize = Math.min(amount, type.item().method_7882());
				player.method_31548().method_7394(new class_1799(type.item(), stackSize));
				amount -= stackSize;
			}
		}
		CurrencyManager.sync(player);
	}

	private static boolean canFitWithdrawal(class_3222 player, int[] amounts, CurrencyType[] types) {
		// Counts empty slots among inventory indices 0–35. For each currency, it subtracts the
		// free room in existing stacks and rounds the rest up to whole stacks, and the total over
		// all currencies must not exceed the empty slots. Example: 100 verde with one stack of 40
		// out of 64 leaves 76, which needs (76+63)/64 = 2 slots.
		int emptySlots = 0;
		for (int slot = 0; slot < 36; slot++) {
			class_1799 stack = player.method_31548().method_5438(slot);
			if (stack.method_7960()) {
				emptySlots++;
			}
		}

		int requiredEmptySlots = 0;
		for (int index = 0; index < amounts.length; index++) {
			int remaining = amounts[index];
			class_1792 item = types[index].item();

			// Fill the free room in existing stacks of this currency before counting new slots.
			for (int slot = 0; slot < 36 && remaining > 0; slot++) {
				class_1799 stack = player.method_31548().method_5438(slot);
				if (stack.method_31574(item)) {
					remaining -= stack.method_7914() - stack.method_7947();
				}
			}
			remaining = Math.max(0, remaining);
			requiredEmptySlots += (remaining + item.method_7882() - 1) / item.method_7882();
		}
		return requiredEmptySlots <= emptySlots;
	}
}

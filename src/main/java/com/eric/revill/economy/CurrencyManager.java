/*
 * Keeps each player's balance of every currency type in one saved-data object on the server's
 * overworld, and offers read, add, subtract and set operations on it. Each change marks the data
 * as changed so it is saved, then pushes the new balances through EconomyNetworking if the player
 * is online. Balances are int arrays indexed by CurrencyType ordinal.
 */
package com.eric.revill.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class CurrencyManager {
	/**
	 * Key under which the saved data is stored; changing it starts every account from zero.
	 */
	private static final String STATE_ID = "dedsafio4_economy";

	private CurrencyManager() {
	}

	public static int getCurrency(MinecraftServer server, UUID playerId, CurrencyType type) {
		return state(server).get(playerId, type);
	}

	public static int[] getCurrencies(MinecraftServer server, UUID playerId) {
		// The AZUL, ROJA, VERDE order matches the ordinals, and syncBalances and the balance
		// message in EconomyNetworking read the array by position.
		AccountState state = state(server);
		return new int[] {
			state.get(playerId, CurrencyType.AZUL),
			state.get(playerId, CurrencyType.ROJA),
			state.get(playerId, CurrencyType.VERDE)
		};
	}

	public static void addCurrency(MinecraftServer server, UUID playerId, CurrencyType type, int amount) {
		// Non-positive amounts are ignored. Math.addExact throws ArithmeticException on overflow
		// before anything is written, so a failed add leaves the account as it was.
		if (amount <= 0) {
			return;
		}

		AccountState state = state(server);
		state.set(playerId, type, Math.addExact(state.get(playerId, type), amount));
		state.method_80();
		syncOnlinePlayer(server, playerId);
	}

	public static boolean subtractCurrency(MinecraftServer server, UUID playerId, CurrencyType type, int amount) {
		// Returns false and changes nothing when the amount is not positive or the balance is too
		// small; for example, balance 5 and amount 7 gives false.
		if (amount <= 0) {
			return false;
		}

		AccountState state = state(server);
		int balance = state.get(playerId, type);
		if (balance < amount) {
			return false;
		}

		state.set(playerId, type, balance - amount);
		state.method_80();
		syncOnlinePlayer(server, playerId);
		return true;
	}

	public static boolean subtractCurrencies(MinecraftServer server, UUID playerId, int[] amounts) {
		// All-or-nothing: every amount is checked before any is taken, so one short currency
		// leaves all balances unchanged. Zero amounts pass, and the array needs exactly one entry
		// per type.
		if (amounts.length != CurrencyType.values().length) {
			return false;
		}

		AccountState state = state(server);
		for (CurrencyType type : CurrencyType.values()) {
			int amount = amounts[type.ordinal()];
			if (amount < 0 || state.get(playerId, type) < amount) {
				return false;
			}
		}

		for (CurrencyType type : CurrencyType.values()) {
			state.set(playerId, type, state.get(playerId, type) - amounts[type.ordinal()]);
		}
		state.method_80();
		syncOnlinePlayer(server, playerId);
		return true;
	}

	public static void setCurrency(MinecraftServer server, UUID playerId, CurrencyType type, int amount) {
		AccountState state = state(server);
		// Negative values are stored as 0.
		state.set(playerId, type, Math.max(0, amount));
		state.method_80();
		syncOnlinePlayer(server, playerId);
	}

	public static void sync(class_3222 player) {
		EconomyNetworking.syncBalances(player, getCurrencies(player.method_5682(), player.method_5667()));
	}

	private static void syncOnlinePlayer(MinecraftServer server, UUID playerId) {
		// Offline players are skipped; their saved balances still change.
		class_3222 player = server.method_3760().method_14602(playerId);
		if (player != null) {
			sync(player);
		}
	}

	private static AccountState state(MinecraftServer server) {
		// Loads the data from NBT on first use, or creates an empty one, and later calls get the
		// same cached instance.
		class_3218 world = server.method_30002();
		return world.method_17983()
			.method_17924(AccountState::fromNbt, AccountState::new, STATE_ID);
	}

	private static final class AccountState extends class_18 {
		private final Map<UUID, int[]> balances = new HashMap<>();

		private int get(UUID playerId, CurrencyType type) {
			// A player with no entry reads 0 for every type.
			int[] values = balances.get(playerId);
			return values == null ? 0 : values[type.ordinal()];
		}

		private void set(UUID playerId, CurrencyType type, int value) {
			// The first write for a player creates a zeroed array.
			int[] values = balances.computeIfAbsent(playerId, ignored -> new int[CurrencyType.values().length]);
			values[type.ordinal()] = value;
		}

		private static AccountState fromNbt(class_2487 nbt) {
			AccountState state = new AccountState();
			// Keys that aren't valid UUID strings throw IllegalArgumentException and are skipped,
			// and stored negatives are clamped to 0.
			for (String uuidKey : nbt.method_10541()) {
				try {
					UUID playerId = UUID.fromString(uuidKey);
					class_2487 playerNbt = nbt.method_10562(uuidKey);
					int[] values = new int[CurrencyType.values().length];
					for (CurrencyType type : CurrencyType.values()) {
						values[type.ordinal()] = Math.max(0, playerNbt.method_10550(type.key()));
					}
					state.balances.put(playerId, values);
				} catch (IllegalArgumentException ignored) {
				}
			}
			return state;
		}

		@Override
		public class_2487 method_75(class_2487 nbt) {
			// Writes one compound per player, named by the UUID string, with one int per currency
			// key.
			this.balances.forEach((playerId, values) -> {
				class_2487 playerNbt = new class_2487();
				for (CurrencyType type : CurrencyType.values()) {
					playerNbt.method_10569(type.key(), values[type.ordinal()]);
				}
				nbt.method_10566(playerId.toString(), playerNbt);
			});
			return nbt;
		}
	}
}

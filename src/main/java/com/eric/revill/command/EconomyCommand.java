/*
 * Registers a "coins" branch under the dedsafio4 root with Brigadier, letting a source that passes
 * method_9259(2) open a coins menu for itself, add or remove an amount of one currency type for a
 * target player, or print that player's three balances. registerRoot builds the root and attaches
 * the tree that currencyBranch returns. The add and remove leaves both end in change and differ
 * only in its boolean flag, while see ends in show. Balances are read and written through
 * CurrencyManager, keyed by the source's method_9211 value and the player's method_5667 value.
 */
package com.eric.revill.command;

import com.eric.revill.economy.CurrencyManager;
import com.eric.revill.economy.CurrencyType;
import com.eric.revill.economy.EconomyNetworking;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class EconomyCommand {
    private EconomyCommand() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The root literal is fixed here; registerRoot takes it as a parameter, so the same branch
        // could be attached under another root.
        registerRoot(dispatcher, "dedsafio4");
    }

    private static void registerRoot(CommandDispatcher<class_2168> dispatcher, String root) {
        // A root that is already registered (dedsafio4, whose menu any player opens) keeps its own
        // requirement when this tree merges into it, so the branch carries the level-2 check too.
        dispatcher.register(class_2170.method_9247(root)
            .requires(source -> source.method_9259(2))
            .then(currencyBranch("coins")));
    }

    /**
     * Running the bare branch with no subcommand opens the menu for the caller. Brigadier enforces
     * the 1 to 1_000_000 bounds on cantidad before change runs, so change never sees a zero or
     * negative amount.
     */
    private static LiteralArgumentBuilder<class_2168> currencyBranch(String name) {
        return class_2170.method_9247(name)
            .requires(source -> source.method_9259(2))
            .executes(ctx -> {
                class_3222 player = ctx.getSource().method_44023();
                // A source with no player, such as the console, gets a message and still returns
                // 1, so it counts as success rather than failing.
                if (player == null) {
                    ctx.getSource().method_9226(() -> class_2561.method_43470("Este comando debe ejecutarse desde un jugador."), false);
                    return 1;
                }
                EconomyNetworking.openCoinsMenu(player);
                return 1;
            })
            .then(class_2170.method_9247("add")
                .then(class_2170.method_9244("jugador", class_2186.method_9305())
                    .then(class_2170.method_9244("tipo", StringArgumentType.word())
                        .then(class_2170.method_9244("cantidad", IntegerArgumentType.integer(1, 1_000_000))
                            .executes(ctx -> change(ctx.getSource(), class_2186.method_9315(ctx, "jugador"), StringArgumentType.getString(ctx, "tipo"), IntegerArgumentType.getInteger(ctx, "cantidad"), true))))))
            .then(class_2170.method_9247("remove")
                .then(class_2170.method_9244("jugador", class_2186.method_9305())
                    .then(class_2170.method_9244("tipo", StringArgumentType.word())
                        .then(class_2170.method_9244("cantidad", IntegerArgumentType.integer(1, 1_000_000))
                            .executes(ctx -> change(ctx.getSource(), class_2186.method_9315(ctx, "jugador"), StringArgumentType.getString(ctx, "tipo"), IntegerArgumentType.getInteger(ctx, "cantidad"), false))))))
            .then(class_2170.method_9247("see")
                .then(class_2170.method_9244("jugador", class_2186.method_9305())
                    .executes(ctx -> show(ctx.getSource(), class_2186.method_9315(ctx, "jugador")))));
    }

    /**
     * An unknown tipo makes parse return null, and the thrown syntax exception makes Brigadier
     * report a command error. On remove, a false result from subtractCurrency means the balance is
     * too low: removing 50 from a player who holds 30 throws here, and no success message is sent.
     */
    private static int change(class_2168 source, class_3222 player, String typeName, int amount, boolean add) throws CommandSyntaxException {
        CurrencyType type = CurrencyType.parse(typeName);
        if (type == null) {
            throw new SimpleCommandExceptionType(class_2561.method_43470("Tipo inválido. Usa: azul, roja o verde.")).create();
        }

        if (add) {
            CurrencyManager.addCurrency(source.method_9211(), player.method_5667(), type, amount);
        } else if (!CurrencyManager.subtractCurrency(source.method_9211(), player.method_5667(), type, amount)) {
            throw new SimpleCommandExceptionType(class_2561.method_43470("El jugador no tiene suficientes monedas de ese tipo.")).create();
        }
        // The message names the parsed type through type.key(), not the text the user typed.
        source.method_9226(() -> class_2561.method_43470((add ? "Añadidas " : "Retiradas ") + amount + " deditas " + type.key() + " a " + player.method_5477().getString() + "."), false);
        return 1;
    }

    private static int show(class_2168 source, class_3222 player) {
        // Indexes 0, 1 and 2 are read as blue, red and green, in that order, so the array must
        // hold at least three entries.
        int[] balances = CurrencyManager.getCurrencies(source.method_9211(), player.method_5667());
        source.method_9226(() -> class_2561.method_43470("Cuenta de " + player.method_5477().getString()
            + " | Azul: " + balances[0]
            + " | Roja: " + balances[1]
            + " | Verde: " + balances[2]), false);
        return 1;
    }
}

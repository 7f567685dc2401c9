/*
 * Registers the "revill" command tree, gated by method_9259(2), which drives the red event and its
 * settings. start, stop and status delegate to the RedEventManager singleton, and fusion sets
 * RevillMod.FUSION_ACTIVE through Dedsafio4Command.setFusion. The bunker subcommands set, report
 * or clear BunkerManager's region, meteorites on and off flip a flag on the live config, and
 * config prints a few values. Every leaf returns 1.
 */
package com.eric.revill.command;

import com.eric.revill.RevillMod;
import com.eric.revill.bunker.BunkerManager;
import com.eric.revill.config.RevillConfig;
import com.eric.revill.event.RedEventManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;

public final class RevillCommand {
    private RevillCommand() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
            class_2170.method_9247("revill")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("start")
                    .executes(ctx -> {
                        // Unlike stop, this handler sends no feedback of its own.
                        RedEventManager.INSTANCE.startRedEvent(ctx.getSource().method_9211());
                        return 1;
                    }))
                .then(class_2170.method_9247("stop")
                    .executes(ctx -> {
                        // The cancellation message is sent right after stopRedEvent, whether or
                        // not an event was running.
                        RedEventManager.INSTANCE.stopRedEvent(ctx.getSource().method_9211(), true);
                        ctx.getSource().method_9226(() -> class_2561.method_43470("El Evento Rojo ha sido cancelado."), false);
                        return 1;
                    }))
                .then(class_2170.method_9247("status")
                    .executes(ctx -> {
                        RedEventManager.INSTANCE.displayStatus(ctx.getSource());
                        return 1;
                    }))
                .then(class_2170.method_9247("fusion")
                    .executes(ctx -> {
                        // The bare "fusion" command flips the current state by passing the
                        // negation of RevillMod.FUSION_ACTIVE, so false becomes true and true
                        // becomes false. entrar and salir set the state explicitly instead.
                        Dedsafio4Command.setFusion(ctx.getSource(), !RevillMod.FUSION_ACTIVE);
                        return 1;
                    })
                    .then(class_2170.method_9247("entrar")
                        .executes(ctx -> {
                            Dedsafio4Command.setFusion(ctx.getSource(), true);
                            return 1;
                        }))
                    .then(class_2170.method_9247("salir")
                        .executes(ctx -> {
                            Dedsafio4Command.setFusion(ctx.getSource(), false);
                            return 1;
                        })))
                .then(class_2170.method_9247("bunker")
                    .then(class_2170.method_9247("set")
                        .then(class_2170.method_9244("x1", IntegerArgumentType.integer())
                            .then(class_2170.method_9244("y1", IntegerArgumentType.integer())
                                .then(class_2170.method_9244("z1", IntegerArgumentType.integer())
                                    .then(class_2170.method_9244("x2", IntegerArgumentType.integer())
                                        .then(class_2170.method_9244("y2", IntegerArgumentType.integer())
                                            .then(class_2170.method_9244("z2", IntegerArgumentType.integer())
                                                .executes(ctx -> {
                                                    // The six coordinates are unbounded integers with no
                                                    // ordering check, so p1 need not be the lower
                                                    // corner. For example, "10 64 10 0 60 0" is passed
                                                    // to BunkerManager.setBunker exactly as typed.
                                                    int x1 = IntegerArgumentType.getInteger(ctx, "x1");
                                                    int y1 = IntegerArgumentType.getInteger(ctx, "y1");
                                                    int z1 = IntegerArgumentType.getInteger(ctx, "z1");
                                                    int x2 = IntegerArgumentType.getInteger(ctx, "x2");
                                                    int y2 = IntegerArgumentType.getInteger(ctx, "y2");
                                                    int z2 = IntegerArgumentType.getInteger(ctx, "z2");
                                                    class_2338 p1 = new class_2338(x1, y1, z1);
                                                    class_2338 p2 = new class_2338(x2, y2, z2);
                                                    BunkerManager.setBunker(ctx.getSource().method_9211(), p1, p2);
                                                    ctx.getSource().method_9226(() -> class_2561.method_43470("Búnker actualizado."), false);
                                                    return 1;
                                                }))))))))
                    .then(class_2170.method_9247("show")
                        .executes(ctx -> {
                            // Reports only whether a bunker is configured, not its corners.
                            if (BunkerManager.isConfigured()) {
                                ctx.getSource().method_9226(() -> class_2561.method_43470("Búnker configurado."), false);
                            } else {
                                ctx.getSource().method_9226(() -> class_2561.method_43470("Búnker no configurado."), false);
                            }
                            return 1;
                        }))
                    .then(class_2170.method_9247("clear")
                        .executes(ctx -> {
                            BunkerManager.clear();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("Búnker limpiado."), false);
                            return 1;
                        })))
                .then(class_2170.method_9247("meteorites")
                    .then(class_2170.method_9247("on")
                        .executes(ctx -> {
                            // Changes the config object held by RedEventManager in memory; nothing
                            // in this handler writes it to revill.json.
                            RedEventManager.INSTANCE.getConfig().meteoritesEnabled = true;
                            ctx.getSource().method_9226(() -> class_2561.method_43470("Meteoritos activados."), false);
                            return 1;
                        }))
                    .then(class_2170.method_9247("off")
                        .executes(ctx -> {
                            RedEventManager.INSTANCE.getConfig().meteoritesEnabled = false;
                            ctx.getSource().method_9226(() -> class_2561.method_43470("Meteoritos desactivados."), false);
                            return 1;
                        })))
                .then(class_2170.method_9247("config")
                    .executes(ctx -> {
                        // Only three fields are shown; with the defaults the message reads
                        // duration=600, meteoritesMaxActive=20, destroyBlocks=false.
                        RevillConfig config = RedEventManager.INSTANCE.getConfig();
                        ctx.getSource().method_9226(() -> class_2561.method_43470(
                            "Configuración: duration=" + config.durationSeconds +
                                ", meteoritesMaxActive=" + config.meteoritesMaxActive +
                                ", destroyBlocks=" + config.meteoritesDestroyBlocks), false);
                        return 1;
                    })));
    }
}

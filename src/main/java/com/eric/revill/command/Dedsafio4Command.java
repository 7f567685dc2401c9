/*
 * Registers the /dedsafio4 command tree with Brigadier. The bare command opens a menu for the
 * calling player, and its subcommands start, stop and report the red event, broadcast an
 * announcement, toggle fusion mode, set the bunker area, switch meteorites, print config values,
 * add and remove waypoints, launch a color roulette and restore players' game modes. Each executes
 * lambda reads its arguments from the context, hands the work to a manager or networking helper,
 * echoes a message to the source and returns 1. Most branches are gated by method_9259(2) in
 * requires, but the bare command, config and waypoint branches are open to any source. setFusion
 * is the step shared by the three fusion forms: it updates RevillMod.FUSION_ACTIVE and pushes the
 * new value to every online player.
 */
package com.eric.revill.command;

import com.eric.revill.RevillMod;
import com.eric.revill.bunker.BunkerManager;
import com.eric.revill.config.RevillConfig;
import com.eric.revill.dedsafio4.Dedsafio4Manager;
import com.eric.revill.dedsafio4.Dedsafio4Networking;
import com.eric.revill.event.RedEventManager;
import com.eric.revill.network.RevillNetworking;
import com.eric.revill.waypoint.Waypoint;
import com.eric.revill.waypoint.WaypointManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1934;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public final class Dedsafio4Command {
    /**
     * Only static members exist, so the class is never instantiated.
     */
    private Dedsafio4Command() {
    }

    /**
     * Builds the whole tree in a single register call rooted at the literal dedsafio4, so every
     * subcommand below is a child of that node.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("dedsafio4")
                .executes(context -> {
                    // When method_44023 yields null, the source gets a reply instead of the menu;
                    // 1 is returned either way.
                    var player = context.getSource().method_44023();
                    if (player != null) {
                        Dedsafio4Manager.openMenu(player);
                    } else {
                        context.getSource().method_9226(() -> class_2561.method_43470("Abre esta UI desde un jugador."), false);
                    }
                    return 1;
                })
                .then(class_2170.method_9247("start")
                        .requires(source -> source.method_9259(2))
                        .executes(context -> {
                            // Sends no feedback of its own here, unlike stop, which confirms after
                            // delegating.
                            RedEventManager.INSTANCE.startRedEvent(context.getSource().method_9211());
                            return 1;
                        })
                )
                .then(class_2170.method_9247("stop")
                        .requires(source -> source.method_9259(2))
                        .executes(context -> {
                            RedEventManager.INSTANCE.stopRedEvent(context.getSource().method_9211(), true);
                            // The confirmation is sent unconditionally after stopRedEvent returns,
                            // whatever state the event was in.
                            context.getSource().method_9226(() -> class_2561.method_43470("El Evento Rojo ha sido cancelado."), false);
                            return 1;
                        })
                )
                .then(class_2170.method_9247("status")
                        .requires(source -> source.method_9259(2))
                        .executes(context -> {
                            // The source itself is passed, so the manager writes the status
                            // straight back to whoever ran the command.
                            RedEventManager.INSTANCE.displayStatus(context.getSource());
                            return 1;
                        })
                )
                .then(class_2170.method_9247("announce")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("mensaje", StringArgumentType.greedyString())
                                .executes(context -> {
                                    String message = StringArgumentType.getString(context, "mensaje");
                                    MinecraftServer server = context.getSource().method_9211();
                                    // Every online player gets the text in chat plus a sound at
                                    // volume and pitch 1.0; afterwards one roulette announcement
                                    // with the fixed color "naranja" carries the same text through
                                    // RevillNetworking.
                                    for (class_3222 player : server.method_3760().method_14571()) {
                                        player.method_7353(class_2561.method_43470(message), false);
                                        player.method_17356(class_3417.field_14725.comp_349(), class_3419.field_15250, 1.0f, 1.0f);
                                    }
                                    RevillNetworking.sendRouletteAnnouncement(server, "naranja", message);
                                    return 1;
                                })
                        )
                )
                .then(class_2170.method_9247("fusion")
                        .requires(source -> source.method_9259(2))
                        .executes(context -> {
                            // The bare form flips the current flag, while entrar and salir force a
                            // value, so repeating entrar still rebroadcasts true to everyone.
                            setFusion(context.getSource(), !RevillMod.FUSION_ACTIVE);
                            return 1;
                        })
                        .then(class_2170.method_9247("entrar").executes(context -> {
                            setFusion(context.getSource(), true);
                            return 1;
                        }))
                        .then(class_2170.method_9247("salir").executes(context -> {
                            setFusion(context.getSource(), false);
                            return 1;
                        }))
                )
                .then(class_2170.method_9247("bunker")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("set")
                                .then(class_2170.method_9244("x1", IntegerArgumentType.integer())
                                        .then(class_2170.method_9244("y1", IntegerArgumentType.integer())
                                                .then(class_2170.method_9244("z1", IntegerArgumentType.integer())
                                                        .then(class_2170.method_9244("x2", IntegerArgumentType.integer())
                                                                .then(class_2170.method_9244("y2", IntegerArgumentType.integer())
                                                                        .then(class_2170.method_9244("z2", IntegerArgumentType.integer())
                                                                                .executes(context -> {
                                                                                    // This executes only after all six integers parse,
                                                                                    // so an incomplete corner list is rejected by
                                                                                    // Brigadier before reaching here.
                                                                                    int x1 = IntegerArgumentType.getInteger(context, "x1");
                                                                                    int y1 = IntegerArgumentType.getInteger(context, "y1");
                                                                                    int z1 = IntegerArgumentType.getInteger(context, "z1");
                                                                                    int x2 = IntegerArgumentType.getInteger(context, "x2");
                                                                                    int y2 = IntegerArgumentType.getInteger(context, "y2");
                                                                                    int z2 = IntegerArgumentType.getInteger(context, "z2");
                                                                                    // The corners are passed in the order typed, with no
                                                                                    // sorting of the coordinates here.
                                                                                    class_2338 pos1 = new class_2338(x1, y1, z1);
                                                                                    class_2338 pos2 = new class_2338(x2, y2, z2);
                                                                                    BunkerManager.setBunker(context.getSource().method_9211(), pos1, pos2);
                                                                                    context.getSource().method_9226(() -> class_2561.method_43470("Búnker actualizado."), false);
                                                                                    return 1;
                                                                                })
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                        .then(class_2170.method_9247("show")
                                .executes(context -> {
                                    // Reports only whether a bunker is configured, not its
                                    // coordinates.
                                    if (BunkerManager.isConfigured()) {
                                        context.getSource().method_9226(() -> class_2561.method_43470("Búnker configurado."), false);
                                    } else {
                                        context.getSource().method_9226(() -> class_2561.method_43470("Búnker no configurado."), false);
                                    }
                                    return 1;
                                })
                        )
                        .then(class_2170.method_9247("clear")
                                .executes(context -> {
                                    BunkerManager.clear();
                                    context.getSource().method_9226(() -> class_2561.method_43470("Búnker limpiado."), false);
                                    return 1;
                                })
                        )
                )
                .then(class_2170.method_9247("meteorites")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("on")
                                .executes(context -> {
                                    // Changes the field on the config object RedEventManager
                                    // returns, so later reads through getConfig see the new value.
                                    RedEventManager.INSTANCE.getConfig().meteoritesEnabled = true;
                                    context.getSource().method_9226(() -> class_2561.method_43470("Meteoritos activados."), false);
                                    return 1;
                                })
                        )
                        .then(class_2170.method_9247("off")
                                .executes(context -> {
                                    RedEventManager.INSTANCE.getConfig().meteoritesEnabled = false;
                                    context.getSource().method_9226(() -> class_2561.method_43470("Meteoritos desactivados."), false);
                                    return 1;
                                })
                        )
                )
                .then(class_2170.method_9247("config")
                        .executes(context -> {
                            // Has no requires, so any source can read these three values.
                            RevillConfig cfg = RedEventManager.INSTANCE.getConfig();
                            context.getSource().method_9226(() -> 
                                class_2561.method_43470("Configuración: duration=" + cfg.durationSeconds 
                                    + ", meteoritesMaxActive=" + cfg.meteoritesMaxActive
                                    + ", destroyBlocks=" + cfg.meteoritesDestroyBlocks), false);
                            return 1;
                        })
                )
                .then(class_2170.method_9247("waypoint")
                        .then(class_2170.method_9247("add")
                                .then(class_2170.method_9244("nombre", StringArgumentType.word())
                                        .executes(context -> {
                                            class_3222 player = context.getSource().method_9207();
                                            String name = StringArgumentType.getString(context, "nombre");
                                            // Ids are "wp_" plus the current millisecond count, so
                                            // two adds in the same millisecond get equal ids.
                                            String id = "wp_" + System.currentTimeMillis();
                                            // Without an icon argument the waypoint uses "star"
                                            // and color 0xFF00FFCC at the player's current
                                            // position, tagged with the string form of the
                                            // player's world key.
                                            Waypoint wp = new Waypoint(id, name, player.method_24515(), 
                                                "star", 0xFF00FFCC, player.method_37908().method_27983().method_29177().toString());
                                            WaypointManager.addWaypoint(context.getSource().method_9211(), wp);
                                            context.getSource().method_9226(() ->
                                                class_2561.method_43470("Waypoint '" + name + "' creado en tu ubicación."), false);
                                            return 1;
                                        })
                                        .then(class_2170.method_9244("icono", StringArgumentType.word())
                                                .executes(context -> {
                                                    // Same as the branch above except the icon comes
                                                    // from the icono argument.
                                                    class_3222 player = context.getSource().method_9207();
                                                    String name = StringArgumentType.getString(context, "nombre");
                                                    String icon = StringArgumentType.getString(context, "icono");
                                                    String id = "wp_" + System.currentTimeMillis();
                                                    Waypoint wp = new Waypoint(id, name, player.method_24515(),
                                                        icon, 0xFF00FFCC, player.method_37908().method_27983().method_29177().toString());
                                                    WaypointManager.addWaypoint(context.getSource().method_9211(), wp);
                                                    context.getSource().method_9226(() ->
                                                        class_2561.method_43470("Waypoint '" + name + "' [" + icon + "] creado."), false);
                                                    return 1;
                                                })
                                        )
                                )
                        )
                        .then(class_2170.method_9247("remove")
                                .then(class_2170.method_9244("id", StringArgumentType.string())
                                        .executes(context -> {
                                            // string() accepts a quoted argument, so ids
                                            // containing characters outside a single word can
                                            // still be passed; the reply is sent whether or not
                                            // the id existed.
                                            String id = StringArgumentType.getString(context, "id");
                                            WaypointManager.removeWaypoint(context.getSource().method_9211(), id);
                                            context.getSource().method_9226(() -> class_2561.method_43470("Waypoint eliminado."), false);
                                            return 1;
                                        })
                                )
                        )
                )
                .then(class_2170.method_9247("color")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("color", StringArgumentType.string())
                                .executes(context -> {
                                    String requestedColor = StringArgumentType.getString(context, "color");
                                    // Declared final so the feedback lambda below can capture it.
                                    final String color;
                                    // "random" or "aleatorio", in any case, picks from the palette
                                    // by millisecond count modulo 4, e.g. a count ending in 6
                                    // gives 6%4=2, "naranja"; any other text is passed to
                                    // startRoulette unchanged, with no check here.
                                    if ("random".equalsIgnoreCase(requestedColor) || "aleatorio".equalsIgnoreCase(requestedColor)) {
                                        String[] palette = {"roja", "verde", "naranja", "rosada"};
                                        color = palette[(int) (System.currentTimeMillis() % palette.length)];
                                    } else {
                                        color = requestedColor;
                                    }
                                    Dedsafio4Manager.startRoulette(context.getSource().method_9211(), color);
                                    context.getSource().method_9226(() -> class_2561.method_43470("Ruleta DEDSAFIO4 lanzada para el color: " + color), false);
                                    return 1;
                                })
                        )
                )
                .then(class_2170.method_9247("revive")
                        .requires(source -> source.method_9259(2))
                        .executes(context -> {
                            // With no arguments the executing player is the target, and field_9215
                            // is the mode that "survival" maps to below.
                            class_3222 target = context.getSource().method_9207();
                            Dedsafio4Manager.restorePlayerGameMode(target, class_1934.field_9215);
                            context.getSource().method_9226(
                                    () -> class_2561.method_43470("Jugador revivido: " + target.method_7334().getName() + " -> " + "SURVIVAL"),
                                    false);
                            return 1;
                        })
                        .then(class_2170.method_9244("jugador", class_2186.method_9305())
                                .executes(context -> {
                                    // Resolves the jugador argument to a single player through
                                    // class_2186.
                                    class_3222 target = class_2186.method_9315(context, "jugador");
                                    Dedsafio4Manager.restorePlayerGameMode(target, class_1934.field_9215);
                                    context.getSource().method_9226(
                                            () -> class_2561.method_43470(
                                                    "Jugador revivido: " + target.method_7334().getName() + " -> " + "SURVIVAL"),
                                            false);
                                    return 1;
                                })
                                .then(class_2170.method_9244("modo", StringArgumentType.word())
                                        .executes(context -> {
                                            class_3222 target = class_2186.method_9315(context, "jugador");
                                            // Lowercasing lets "Creative" or "SP" match; each mode
                                            // accepts an English name, a Spanish name and a short
                                            // form.
                                            String modeName = StringArgumentType.getString(context, "modo").toLowerCase();
                                            final class_1934 mode = switch (modeName) {
                                                case "survival", "supervivencia", "s" -> class_1934.field_9215;
                                                case "creative", "creativo", "c" -> class_1934.field_9220;
                                                case "adventure", "aventura", "a" -> class_1934.field_9216;
                                                case "spectator", "espectador", "sp" -> class_1934.field_9219;
                                                default -> null;
                                            };
                                            // An unknown mode throws a command exception carrying
                                            // the usage text, so no game mode is changed.
                                            if (mode == null) {
                                                throw new SimpleCommandExceptionType(class_2561.method_43470(
                                                        "Modo no válido. Usa: survival, creative, adventure, spectator.")).create();
                                            }
                                            Dedsafio4Manager.restorePlayerGameMode(target, mode);
                                            context.getSource().method_9226(
                                                    () -> class_2561.method_43470("Modo restaurado para " + target.method_7334().getName()
                                                                    + ": " + mode.name()),
                                                    false);
                                            return 1;
                                        })
                                )
                        )
                )
        );
    }

    /**
     * Sets the flag first, then writes it into one buffer and sends each player their own copy
     * rather than sharing one buffer across sends; players who join later are not reached by this
     * loop.
     */
    static void setFusion(class_2168 source, boolean enabled) {
        RevillMod.FUSION_ACTIVE = enabled;
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(enabled);
        for (class_3222 player : source.method_9211().method_3760().method_14571()) {
            ServerPlayNetworking.send(player, Dedsafio4Networking.FUSION_TOGGLE, PacketByteBufs.copy(buf));
        }
        // The reply reflects the value just set, not the previous state.
        source.method_9226(() -> class_2561.method_43470(enabled ? "Fusión mental activada." : "Fusión mental desactivada."), false);
    }
}

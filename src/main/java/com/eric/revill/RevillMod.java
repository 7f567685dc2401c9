/*
 * Server and common initializer. It registers entities, screen handlers, blocks and items, then
 * hooks the mod into Fabric's server lifecycle, tick, entity-load, death and networking events.
 * RedEventManager.INSTANCE holds the REVILL event state: it loads when the server starts, is
 * handed to shutdown while the server stops, and advances each tick together with
 * Dedsafio4Manager. Client packets are decoded on the receiving thread and turned into calls on
 * those managers or on WaypointManager, queued with server.execute. Each joining player is sent
 * the current waypoints and their currency.
 */
package com.eric.revill;

import com.eric.revill.command.Dedsafio4Command;
import com.eric.revill.command.EconomyCommand;
import com.eric.revill.command.RevillCommand;
import com.eric.revill.config.RevillConfig;
import com.eric.revill.dedsafio4.Dedsafio4Manager;
import com.eric.revill.dedsafio4.Dedsafio4Networking;
import com.eric.revill.dedsafio4.DifficultyEffects;
import com.eric.revill.economy.AtmScreenHandler;
import com.eric.revill.economy.CurrencyManager;
import com.eric.revill.economy.EconomyNetworking;
import com.eric.revill.entity.ModEntities;
import com.eric.revill.event.RedEventManager;
import com.eric.revill.item.ModItems;
import com.eric.revill.mail.MailComposeScreenHandler;
import com.eric.revill.mail.MailInboxScreenHandler;
import com.eric.revill.mail.MailNetworking;
import com.eric.revill.mail.ModMailBlocks;
import com.eric.revill.mixin.CreeperEntityChargedAccessor;
import com.eric.revill.network.RevillNetworking;
import com.eric.revill.waypoint.Waypoint;
import com.eric.revill.waypoint.WaypointManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1548;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RevillMod implements ModInitializer {
    public static final String MOD_ID = "dedsafio-4-mechanics";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Loaded once during static initialization, which finishes before onInitialize runs, so every
     * handler registered below reads an already-loaded config.
     */
    public static final RevillConfig CONFIG = RevillConfig.load();
    public static boolean FUSION_ACTIVE = false;

    @Override
    public void onInitialize() {
        LOGGER.info("Iniciando DEDSAFIO 4 Mechanics para Minecraft 1.20.1");
        ModEntities.initialize();
        AtmScreenHandler.initialize();
        ModMailBlocks.initialize();
        MailInboxScreenHandler.initialize();
        MailComposeScreenHandler.initialize();
        ModItems.initialize();
        DifficultyEffects.register();
        EconomyNetworking.registerServer();
        MailNetworking.registerServer();
        // Fabric calls this with each dispatcher it builds, so all three command trees are
        // registered into every new dispatcher.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            RevillCommand.register(dispatcher);
            Dedsafio4Command.register(dispatcher);
            EconomyCommand.register(dispatcher);
        });
        // The state is loaded only after the server has fully started and is passed to shutdown
        // while it stops, so the tick handler works on loaded state for the whole run.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> RedEventManager.INSTANCE.loadState(server));
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> RedEventManager.INSTANCE.shutdown(server));
        // Within each server tick RedEventManager advances before Dedsafio4Manager.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            RedEventManager.INSTANCE.tick(server);
            Dedsafio4Manager.tick(server);
        });
        // Applies only while the dia1_creepers_electricos change is enabled and only to creepers
        // that load while it is on. It sets the data entry returned by the mixin accessor to true
        // on each such creeper; creepers loaded earlier keep their value.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof class_1548 creeper && Dedsafio4Manager.isEnabled("dia1_creepers_electricos")) {
                creeper.method_5841().method_12778(CreeperEntityChargedAccessor.dedsafio4$getChargedData(), true);
            }
        });
        // Returning true lets the death go ahead and false cancels it. Non-player entities always
        // die normally. A player holding item field_8288 in either hand triggers a server-wide
        // message, and the death is not cancelled here.
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, damageAmount) -> {
            if (entity instanceof class_3222 player) {
                boolean hasTotem = player.method_6079().method_31574(class_1802.field_8288) || player.method_6047().method_31574(class_1802.field_8288);
                if (hasTotem) {
                    class_2561 totemMessage = class_2561.method_43470(player.method_5477().getString())
                            .method_27692(class_124.field_1067)
                            .method_10852(class_2561.method_43470(" ha consumido un totem").method_27692(class_124.field_1054));
                    // The bold name followed by the coloured suffix goes to every player in the
                    // server's player list, including the dying player.
                    for (class_3222 viewer : player.method_5682().method_3760().method_14571()) {
                        viewer.method_7353(totemMessage, false);
                    }
                    return true;
                }
                // Without the item, handleDeath decides the outcome. A true result cancels the
                // death, and false lets it happen.
                return !Dedsafio4Manager.handleDeath(player, source, damageAmount);
            }
            return true;
        });
        // Operator-gated receivers check method_5687(2) on the packet thread and reply with a
        // refusal before reading any payload. Payload fields are read before server.execute,
        // because the buffer is only valid during this callback. The queued task then runs the
        // manager call on the server thread.
        ServerPlayNetworking.registerGlobalReceiver(Dedsafio4Networking.APPLY_CHANGE,
                (server, player, handler, buf, responseSender) -> {
                    if (!player.method_5687(2)) {
                        player.method_7353(class_2561.method_43470("Necesitas ser operador para aplicar cambios."), false);
                        return;
                    }
                    String changeId = buf.method_19772();
                    server.execute(() -> Dedsafio4Manager.activateChange(server, changeId));
                });
        ServerPlayNetworking.registerGlobalReceiver(Dedsafio4Networking.CUSTOM_ROULETTE,
                (server, player, handler, buf, responseSender) -> {
                    if (!player.method_5687(2)) {
                        player.method_7353(class_2561.method_43470("Necesitas ser operador para lanzar la ruleta."), false);
                        return;
                    }
                    // The two strings are read as color then message, matching the order the
                    // sender wrote them. Reading them in another order would swap the two fields.
                    String color = buf.method_19772();
                    String message = buf.method_19772();
                    server.execute(() -> Dedsafio4Manager.startRoulette(server, color, message));
                });
        // These completion notices carry no payload. Each one queues a single manager call that
        // finishes the announcement or intro for the whole server, not just for the sender.
        ServerPlayNetworking.registerGlobalReceiver(RevillNetworking.NUTRIA_ANIMATION_COMPLETE,
                (server, player, handler, buf, responseSender) -> server.execute(() -> Dedsafio4Manager.finishNutriaAnnouncement(server)));
        ServerPlayNetworking.registerGlobalReceiver(RevillNetworking.REVILL_INTRO_COMPLETE,
                (server, player, handler, buf, responseSender) -> server.execute(() -> Dedsafio4Manager.finishRevillIntro(server)));
        ServerPlayNetworking.registerGlobalReceiver(Dedsafio4Networking.START_REVILL,
                (server, player, handler, buf, responseSender) -> {
                    if (!player.method_5687(2)) {
                        player.method_7353(class_2561.method_43470("Necesitas ser operador para iniciar REVILL."), false);
                        return;
                    }
                    // The task id is read with a length bound of 64, which is tighter than the
                    // bound on the other string reads.
                    String taskId = buf.method_10800(64);
                    String message = buf.method_19772();
                    server.execute(() -> RedEventManager.INSTANCE.startRedEvent(server, taskId, message));
                });
        ServerPlayNetworking.registerGlobalReceiver(Dedsafio4Networking.STOP_REVILL,
                (server, player, handler, buf, responseSender) -> {
                    if (!player.method_5687(2)) {
                        player.method_7353(class_2561.method_43470("Necesitas ser operador para detener REVILL."), false);
                        return;
                    }
                    server.execute(() -> RedEventManager.INSTANCE.stopRedEvent(server, true));
                });

        // Waypoint networking
        ServerPlayNetworking.registerGlobalReceiver(WaypointManager.ADD_WAYPOINT,
                (server, player, handler, buf, responseSender) -> {
                    // Only the name and icon come from the payload. The position and dimension id
                    // are the sender's at the time the task runs, the colour is the fixed
                    // 0xFF00FFCC, and the id is wp_ followed by the current time in milliseconds.
                    String name = buf.method_19772();
                    String icon = buf.method_19772();
                    server.execute(() -> {
                        String id = "wp_" + System.currentTimeMillis();
                        Waypoint wp = new Waypoint(id, name, player.method_24515(), icon, 0xFF00FFCC,
                                player.method_37908().method_27983().method_29177().toString());
                        WaypointManager.addWaypoint(server, wp);
                        player.method_7353(class_2561.method_43470("Waypoint '" + name + "' registrado."), false);
                    });
                });

        ServerPlayNetworking.registerGlobalReceiver(WaypointManager.REMOVE_WAYPOINT,
                (server, player, handler, buf, responseSender) -> {
                    String id = buf.method_19772();
                    server.execute(() -> {
                        // The sender is told the waypoint was removed without checking whether
                        // removeWaypoint found that id.
                        WaypointManager.removeWaypoint(server, id);
                        player.method_7353(class_2561.method_43470("Waypoint eliminado."), false);
                    });
                });

        ServerPlayNetworking.registerGlobalReceiver(WaypointManager.EDIT_WAYPOINT,
                (server, player, handler, buf, responseSender) -> {
                    // An edit carries every field, read in the order id, name, icon, position,
                    // colour and dimension. It is stored by passing a new Waypoint with the same
                    // id to addWaypoint.
                    String id = buf.method_19772();
                    String name = buf.method_19772();
                    String icon = buf.method_19772();
                    class_2338 pos = buf.method_10811();
                    int color = buf.readInt();
                    String dim = buf.method_19772();
                    server.execute(() -> {
                        Waypoint wp = new Waypoint(id, name, pos, icon, color, dim);
                        WaypointManager.addWaypoint(server, wp);
                        player.method_7353(class_2561.method_43470("Waypoint '" + name + "' actualizado."), false);
                    });
                });

        // Sync on join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Sends the joining player the current waypoint list and their currency, so their
            // client starts in step with the server.
            WaypointManager.syncToPlayer(handler.method_32311());
            CurrencyManager.sync(handler.method_32311());
        });
        LOGGER.info("DEDSAFIO 4 Mechanics inicializado correctamente.");
    }
}

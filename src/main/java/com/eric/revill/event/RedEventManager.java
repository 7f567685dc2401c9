/*
 * Runs the timed red event as a single shared instance. startRedEvent records the requested task
 * and hands off to Dedsafio4Manager's roulette, and beginRedEvent arms the countdown, placing a
 * waypoint at the bunker center for the bunker task. tick counts calls, lowers remainingSeconds on
 * every twentieth one, sends warnings and state, and announces each player who first completes the
 * task; at zero, performFinalCheck kills online players who never completed it. The fields are
 * mirrored into a RedEventState stored under revill_event, written on begin, stop and finish and
 * read back by loadState.
 */
package com.eric.revill.event;

import com.eric.revill.RevillMod;
import com.eric.revill.bunker.BunkerManager;
import com.eric.revill.config.RevillConfig;
import com.eric.revill.dedsafio4.Dedsafio4Manager;
import com.eric.revill.meteor.MeteorManager;
import com.eric.revill.network.RevillNetworking;
import com.eric.revill.waypoint.WaypointManager;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_26;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class RedEventManager {
    public static final RedEventManager INSTANCE = new RedEventManager();

    private final RevillConfig config = RevillMod.CONFIG;
    private final MeteorManager meteorManager = new MeteorManager();

    private final Set<class_3222> participatingPlayers = new HashSet<>();

    private boolean eventActive;
    private int remainingSeconds = 600;
    private boolean skyActive;
    private boolean announcementActive;
    /**
     * Stays true after any stop or finish until the next begin, so stopRedEvent keeps running its
     * cleanup once an event has ended.
     */
    private boolean eventFinished;
    /**
     * Counts tick calls since begin; every twentieth call removes one second.
     */
    private int tickCounter;
    private RevillTask activeTask = RevillTask.BUNKER;
    /**
     * Chosen by startRedEvent and copied into activeTask only when beginRedEvent runs.
     */
    private RevillTask pendingTask = RevillTask.BUNKER;
    /**
     * UUIDs of players who met the goal on any tick; performFinalCheck spares them even if they
     * have since left the goal. Cleared on begin and stop.
     */
    private final Set<UUID> completedTaskPlayers = new HashSet<>();

    public RevillConfig getConfig() {
        return config;
    }

    public void startRedEvent(MinecraftServer server) {
        startRedEvent(server, RevillTask.BUNKER.id(), null);
    }

    public void startRedEvent(MinecraftServer server, String rouletteMessage) {
        startRedEvent(server, RevillTask.BUNKER.id(), rouletteMessage);
    }

    public void startRedEvent(MinecraftServer server, String taskId, String additionalMessage) {
        if (server == null || eventActive) {
            return;
        }

        // A null or unknown taskId falls back to BUNKER through fromId.
        pendingTask = RevillTask.fromId(taskId);
        Dedsafio4Manager.startRevillRoulette(server, pendingTask, additionalMessage);
    }

    public RevillTask getPendingTask() {
        return pendingTask;
    }

    public void beginRedEvent(MinecraftServer server) {
        if (server == null || eventActive) {
            return;
        }

        eventActive = true;
        eventFinished = false;
        tickCounter = 0;
        remainingSeconds = config.durationSeconds;
        skyActive = true;
        announcementActive = config.announcementEnabled;
        activeTask = pendingTask;
        participatingPlayers.clear();
        completedTaskPlayers.clear();

        for (class_3222 player : server.method_3760().method_14571()) {
            participatingPlayers.add(player);
        }

        if (activeTask == RevillTask.BUNKER && BunkerManager.isConfigured()) {
            // Usar el centro del búnker para el waypoint
            class_2338 first = BunkerManager.getBunker().getFirstCorner();
            class_2338 second = BunkerManager.getBunker().getSecondCorner();
            // Integer division truncates toward zero: corners at x 3 and 8 give 5, corners at -3
            // and -8 give -5.
            int centerX = (first.method_10263() + second.method_10263()) / 2;
            int centerY = (first.method_10264() + second.method_10264()) / 2;
            int centerZ = (first.method_10260() + second.method_10260()) / 2;
            WaypointManager.setBunkerWaypoint(server, new class_2338(centerX, centerY, centerZ), BunkerManager.getBunker().getDimension());
        }

        showAnnouncement(server);

        RevillNetworking.sendEventState(server, true, remainingSeconds, true, true);

        saveState(server);
    }

    public void stopRedEvent(MinecraftServer server, boolean cancelled) {
        // The roulette is cancelled first, so a stop during the roulette, before begin, still
        // clears and saves even though no event is active.
        boolean cancelledRoulette = Dedsafio4Manager.cancelPendingRevillRoulette(server);
        if (!eventActive && !eventFinished && !cancelledRoulette) {
            return;
        }

        eventActive = false;
        eventFinished = true;
        skyActive = false;
        announcementActive = false;
        completedTaskPlayers.clear();
        meteorManager.clear();

        if (server != null) {
            WaypointManager.removeWaypoint(server, "bunker");
            RevillNetworking.sendEventState(server, false, 0, false, false);
            if (cancelled) {
                sendGlobalMessage(server, "El Evento Rojo ha sido cancelado.");
            }
        }

        // Also reached with a null server; saveState returns early in that case.
        saveState(server);
    }

    public void tick(MinecraftServer server) {
        if (server == null || !eventActive) {
            return;
        }

        tickCounter++;

        // Example: a configured duration of 600 reaches zero after 12000 calls; Math.max keeps the
        // value from going below zero.
        if (tickCounter % 20 == 0) {
            remainingSeconds = Math.max(0, remainingSeconds - 1);
            // Warnings are checked after the decrement, so a duration of exactly 600 first sends
            // 599 and never sends the ten-minute warning.
            sendTimeWarnings(server, remainingSeconds);
            RevillNetworking.sendEventState(server, true, remainingSeconds, skyActive, announcementActive);

            if (remainingSeconds <= 0) {
                performFinalCheck(server);
                // Returning here skips the completion checks and the meteor update on the final
                // second.
                return;
            }
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_7325() || !activeTask.isComplete(player)) {
                continue;
            }
            // Set.add returns false for a UUID already present, so each player's completion is
            // announced once per event.
            if (completedTaskPlayers.add(player.method_5667())) {
                sendGlobalMessage(server, activeTask.completionMessage(player.method_7334().getName()));
            }
        }

        if (server.method_30002() != null) {
            meteorManager.update(server.method_30002(), remainingSeconds, config);
        }
    }

    public void displayStatus(class_2168 source) {
        source.method_9226(() -> class_2561.method_43470(
                "Evento activo: " + (eventActive ? "sí" : "no")
                        + "\nTiempo restante: " + formatSeconds(remainingSeconds)
                        + "\nMeteoritos activos: " + meteorManager.getActiveCount()
                        + "\nBúnker configurado: " + (BunkerManager.isConfigured() ? "sí" : "no")
                        + "\nCielo rojo: " + (skyActive ? "activo" : "inactivo")
        ), false);
    }

    public void loadState(MinecraftServer server) {
        if (server == null) {
            return;
        }

        class_26 manager = server.method_30002().method_17983();
        // Reads the revill_event entry, or builds one with the constructor when none exists.
        RedEventState state = manager.method_17924(RedEventState::fromNbt, RedEventState::new, "revill_event");
        eventActive = state.isActive();
        remainingSeconds = state.getRemainingSeconds();
        skyActive = state.isSkyActive();
        announcementActive = state.isAnnouncementActive();
        activeTask = RevillTask.fromId(state.getTaskId());
        // Mirrors the loaded task into pendingTask, so a begin without a new start reuses it.
        pendingTask = activeTask;
        // Copies the saved bunker corners back into BunkerManager.
        BunkerManager.setBunker(server, state.getBunker().getFirstCorner(), state.getBunker().getSecondCorner());

        // Clients are only sent state when a saved event was still active.
        if (eventActive) {
            RevillNetworking.sendEventState(server, true, remainingSeconds, skyActive, announcementActive);
        }
    }

    public void saveState(MinecraftServer server) {
        if (server == null || server.method_30002() == null) {
            return;
        }

        class_26 manager = server.method_30002().method_17983();
        // Reuses the same entry that loadState reads; every setter calls method_80, as does the
        // last line here.
        RedEventState state = manager.method_17924(RedEventState::fromNbt, RedEventState::new, "revill_event");
        state.setActive(eventActive);
        state.setRemainingSeconds(remainingSeconds);
        state.setSkyActive(skyActive);
        state.setAnnouncementActive(announcementActive);
        state.setTaskId(activeTask.id());
        // BunkerManager writes its current bunker into the state.
        BunkerManager.applyToState(state);
        state.setWorldKey(server.method_30002().method_27983().method_29177().toString());
        state.method_80();
    }

    public void shutdown(MinecraftServer server) {
        saveState(server);
    }

    private void showAnnouncement(MinecraftServer server) {
        if (server == null || !config.announcementEnabled) {
            return;
        }

        announcementActive = true;
        RevillNetworking.sendAnnouncement(server, config.announcementDurationSeconds, config.announcementFlashSpeed);
    }

    private void sendTimeWarnings(MinecraftServer server, int seconds) {
        // Only these six exact second values send a message, so a second skipped by a different
        // starting duration sends nothing.
        if (seconds != 600 && seconds != 300 && seconds != 120 && seconds != 60 && seconds != 30 && seconds != 10) {
            return;
        }

        String message;
        switch (seconds) {
            case 600 -> message = "Quedan 10 minutos.";
            case 300 -> message = "Quedan 5 minutos.";
            case 120 -> message = "Quedan 2 minutos.";
            case 60 -> message = "Queda 1 minuto.";
            case 30 -> message = "Quedan 30 segundos.";
            case 10 -> message = "10 segundos.";
            // Unreachable after the guard above; the empty check below drops it anyway.
            default -> message = "";
        }

        if (!message.isEmpty()) {
            sendGlobalMessage(server, message);
        }
    }

    /**
     * Kills every online player who neither meets the goal now nor reached it
     * earlier, including players who joined after the start.
     */
    private void performFinalCheck(MinecraftServer server) {
        // The flags are cleared before the kills, so tick returns early on later calls and nothing
        // further counts down.
        eventActive = false;
        eventFinished = true;
        skyActive = false;
        announcementActive = false;
        meteorManager.clear();

        if (server != null) {
            for (class_3222 player : server.method_3760().method_14571()) {
                // A player is spared by meeting the goal now or by having met it on any earlier
                // tick.
                if (!activeTask.isComplete(player) && !completedTaskPlayers.contains(player.method_5667())) {
                    player.method_5768();
                }
            }

            sendGlobalMessage(server, "Final del Momento Revill. Objetivo: " + activeTask.shortTitle() + ". Quienes no lo completaron han sido eliminados.");
            RevillNetworking.sendEventState(server, false, 0, false, false);
        }

        saveState(server);
    }

    private void sendGlobalMessage(MinecraftServer server, String message) {
        if (server == null) {
            return;
        }

        class_2561 text = class_2561.method_43470(message);
        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_7353(text, false);
        }
    }

    private String formatSeconds(int seconds) {
        int minutes = seconds / 60;
        int remaining = seconds % 60;
        // Example: 125 seconds gives 2 minutes and 5 seconds, formatted as 02:05.
        return String.format("%02d:%02d", minutes, remaining);
    }
}

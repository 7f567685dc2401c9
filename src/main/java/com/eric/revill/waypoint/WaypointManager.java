/*
 * Keeps one static, insertion-ordered map of waypoints keyed by id, and pushes the whole list to
 * players whenever an add or a successful removal changes it. syncToAll encodes every entry once
 * and sends each online player its own copy on the sync channel. syncToPlayer sends the same
 * encoding to a single player. decodeWaypoints reads that encoding back field by field in the
 * order encodeWaypoints writes it, so the two methods must change together.
 */
package com.eric.revill.waypoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class WaypointManager {

    public static final class_2960 SYNC_WAYPOINTS = new class_2960("revill", "sync_waypoints");
    public static final class_2960 ADD_WAYPOINT = new class_2960("revill", "add_waypoint");
    public static final class_2960 REMOVE_WAYPOINT = new class_2960("revill", "remove_waypoint");
    public static final class_2960 EDIT_WAYPOINT = new class_2960("revill", "edit_waypoint");

    /**
     * LinkedHashMap keeps first-insertion order, so the synced list keeps that order. Putting an
     * existing id again replaces the value but keeps the old position.
     */
    private static final Map<String, Waypoint> WAYPOINTS = new LinkedHashMap<>();

    private WaypointManager() {}

    public static void addWaypoint(MinecraftServer server, Waypoint waypoint) {
        if (waypoint == null) return;
        // An existing id is overwritten. For example, two setBunkerWaypoint calls leave a single
        // "bunker" entry at the newer position.
        WAYPOINTS.put(waypoint.getId(), waypoint);
        syncToAll(server);
    }

    public static void removeWaypoint(MinecraftServer server, String idOrName) {
        if (idOrName == null || idOrName.isBlank()) return;
        // The exact id is tried first. If that misses, the first waypoint in insertion order whose
        // name matches ignoring case is removed. At most one entry goes per call.
        boolean removed = WAYPOINTS.remove(idOrName) != null;
        if (!removed) {
            // Fall back to a case-insensitive match on the display name
            String targetId = null;
            for (Waypoint wp : WAYPOINTS.values()) {
                if (wp.getName().equalsIgnoreCase(idOrName)) {
                    targetId = wp.getId();
                    break;
                }
            }
            if (targetId != null) {
                WAYPOINTS.remove(targetId);
                removed = true;
            }
        }
        // Players are only re-sent the list when an entry was actually removed.
        if (removed) {
            syncToAll(server);
        }
    }

    public static List<Waypoint> getAllWaypoints() {
        // Returns a read-only snapshot: later map changes don't appear in it, and callers can't
        // alter the map through it.
        return Collections.unmodifiableList(new ArrayList<>(WAYPOINTS.values()));
    }

    public static void setBunkerWaypoint(MinecraftServer server, class_2338 pos, String dimension) {
        // The fixed id means there is only ever one bunker waypoint, and each call moves it.
        Waypoint bunkerWp = new Waypoint("bunker", "BÚNKER", pos, "bunker", 0xFFFF2222, dimension);
        addWaypoint(server, bunkerWp);
    }

    public static void syncToPlayer(class_3222 player) {
        if (player == null) return;
        class_2540 buf = encodeWaypoints();
        ServerPlayNetworking.send(player, SYNC_WAYPOINTS, buf);
    }

    public static void syncToAll(MinecraftServer server) {
        if (server == null) return;
        class_2540 buf = encodeWaypoints();
        // Every player gets the full list, not a diff, each in a copy of its own: a send consumes
        // its buffer.
        for (class_3222 player : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(player, SYNC_WAYPOINTS, PacketByteBufs.copy(buf));
        }
    }

    private static class_2540 encodeWaypoints() {
        class_2540 buf = PacketByteBufs.create();
        // The count prefix tells the decoder how many six-field records follow.
        buf.writeInt(WAYPOINTS.size());
        for (Waypoint wp : WAYPOINTS.values()) {
            buf.method_10814(wp.getId());
            buf.method_10814(wp.getName());
            buf.method_10807(wp.getPos());
            buf.method_10814(wp.getIcon());
            buf.writeInt(wp.getColor());
            buf.method_10814(wp.getDimension());
        }
        return buf;
    }

    public static List<Waypoint> decodeWaypoints(class_2540 buf) {
        List<Waypoint> list = new ArrayList<>();
        // The loop reads exactly count records, each in write order. Reading the fields in any
        // other order would misread every field after the change.
        int count = buf.readInt();
        for (int i = 0; i < count; i++) {
            String id = buf.method_19772();
            String name = buf.method_19772();
            class_2338 pos = buf.method_10811();
            String icon = buf.method_19772();
            int color = buf.readInt();
            String dimension = buf.method_19772();
            list.add(new Waypoint(id, name, pos, icon, color, dimension));
        }
        return list;
    }
}

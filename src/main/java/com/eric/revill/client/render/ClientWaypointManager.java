/*
 * Mirrors the server's waypoint list on the client and shows each waypoint as a client-only
 * entity. Each entity's custom name is a label made of an icon, the waypoint name and the player's
 * distance in metres. setWaypoints and clear replace the list and rebuild every marker. tick
 * rebuilds when the client world has changed, and otherwise renames only markers whose whole-metre
 * distance changed. WAYPOINTS, MARKERS, markerWorld and nextEntityId are shared static state that
 * the rebuild resets together.
 */
package com.eric.revill.client.render;

import com.eric.revill.waypoint.Waypoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1531;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public class ClientWaypointManager {
    private static final List<Waypoint> WAYPOINTS = new ArrayList<>();
    /**
     * Keyed by waypoint id and kept in insertion order. It holds only markers built for the
     * dimension current at the last rebuild.
     */
    private static final Map<String, Marker> MARKERS = new LinkedHashMap<>();
    /**
     * The world the markers were added to; tick compares it with the client's current world to
     * notice a change.
     */
    private static class_638 markerWorld;
    // Client-only marker entities use negative ids so they never clash with server entities
    private static int nextEntityId = -1;

    private ClientWaypointManager() {
    }

    public static void setWaypoints(List<Waypoint> waypoints) {
        WAYPOINTS.clear();
        if (waypoints != null) {
            WAYPOINTS.addAll(waypoints);
        }
        refreshMarkers();
    }

    public static void tick() {
        class_310 client = class_310.method_1551();
        // A changed or missing world triggers a full rebuild. That removes markers from the old
        // world and spawns new ones if a world and player exist.
        if (client == null || client.field_1687 != markerWorld) {
            refreshMarkers();
            return;
        }
        if (client.field_1724 == null) return;
        for (Waypoint waypoint : WAYPOINTS) {
            Marker marker = MARKERS.get(waypoint.getId());
            if (marker == null) continue;
            // Distance is truncated to whole blocks, so 12.9 becomes 12, and the label is
            // rewritten only when that integer changes.
            int distance = (int) client.field_1724.method_19538().method_1022(marker.position());
            if (distance != marker.distance()) {
                marker.entity().method_5665(createLabel(waypoint, distance));
                // Marker is an immutable record, so the map entry is replaced by a copy carrying
                // the new distance.
                MARKERS.put(waypoint.getId(), marker.withDistance(distance));
            }
        }
    }

    public static void clear() {
        WAYPOINTS.clear();
        refreshMarkers();
    }

    public static List<Waypoint> getWaypoints() {
        // This is a read-only view of the live list, so it reflects later setWaypoints and clear
        // calls.
        return Collections.unmodifiableList(WAYPOINTS);
    }

    private static void refreshMarkers() {
        // Markers are removed from markerWorld, which still holds the world they were added to,
        // not necessarily the current one.
        if (markerWorld != null) {
            for (Marker marker : MARKERS.values()) {
                markerWorld.method_2945(marker.entityId(), class_1297.class_5529.field_26999);
            }
        }
        MARKERS.clear();
        // Ids restart at -1 on each rebuild; the markers that used them were just removed.
        nextEntityId = -1;
        class_310 client = class_310.method_1551();
        markerWorld = client == null ? null : client.field_1687;
        // markerWorld is recorded before this check, so it is set even when no markers are
        // created.
        if (markerWorld == null || client.field_1724 == null) return;
        String dimension = markerWorld.method_27983().method_29177().toString();
        for (Waypoint waypoint : WAYPOINTS) {
            // A waypoint with an empty dimension shows in every dimension. Otherwise its dimension
            // must equal the current world's id string.
            if (!waypoint.getDimension().isEmpty() && !waypoint.getDimension().equals(dimension)) continue;
            class_1531 marker = class_1299.field_6131.method_5883(markerWorld);
            if (marker == null) continue;
            class_2338 pos = waypoint.getPos();
            // Adding 0.5 on x and z centres the marker on the block, and adding 1.5 raises it
            // above the block.
            marker.method_5814(pos.method_10263() + 0.5, pos.method_10264() + 1.5, pos.method_10260() + 0.5);
            marker.method_5648(true);
            marker.method_5875(true);
            marker.method_5684(true);
            marker.method_5803(true);
            marker.method_5880(true);
            class_243 markerPosition = marker.method_19538();
            int distance = (int) client.field_1724.method_19538().method_1022(markerPosition);
            marker.method_5665(createLabel(waypoint, distance));
            // Post-decrement hands out -1, -2, -3 and so on, in list order.
            int entityId = nextEntityId--;
            markerWorld.method_2942(entityId, marker);
            MARKERS.put(waypoint.getId(), new Marker(entityId, marker, markerPosition, distance));
        }
    }

    private static class_2561 createLabel(Waypoint waypoint, int distance) {
        // For example, icon "home", name "Base" and distance 40 give the text "⌂ Base [40m]".
        return class_2561.method_43470(icon(waypoint.getIcon()) + " " + waypoint.getName() + " [" + distance + "m]").method_27695(class_124.field_1068, class_124.field_1067);
    }

    private static String icon(String icon) {
        if (icon == null) return "◆";
        // Matching is case-insensitive, and Spanish and English keywords map to the same symbol.
        // Null, unknown names and "bunker" all give the diamond.
        return switch (icon.toLowerCase()) {
            case "estrella", "star" -> "★";
            case "casa", "home" -> "⌂";
            case "bunker" -> "◆";
            case "peligro", "warning" -> "!";
            case "muerte", "skull" -> "☠";
            default -> "◆";
        };
    }

    /**
     * Caches per marker the id used for removal, the entity to rename, its fixed position for
     * distance checks, and the last distance shown so tick can skip unchanged labels.
     */
    @Environment(EnvType.CLIENT)
    private record Marker(int entityId, class_1531 entity, class_243 position, int distance) {
        private Marker withDistance(int updatedDistance) {
            return new Marker(entityId, entity, position, updatedDistance);
        }
    }
}

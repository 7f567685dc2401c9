/*
 * Keeps one process-wide active bunker in static state, answers configuration and player-inside
 * queries about it, and hands it to event state. setBunker replaces it wholesale and clear resets
 * it. Readers go through getBunker, which substitutes a shared empty bunker for null, so callers
 * get an unconfigured object rather than null.
 */
package com.eric.revill.bunker;

import com.eric.revill.event.RedEventState;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class BunkerManager {
    /**
     * clear points activeBunker at this shared instance and getBunker hands it out, so setters
     * called on that result change the instance every later clear returns.
     */
    private static final Bunker EMPTY_BUNKER = new Bunker();
    private static Bunker activeBunker = new Bunker();

    private BunkerManager() {
    }

    /**
     * A null server leaves the previous bunker unchanged. The dimension recorded is the id of the
     * overworld, whatever the caller's world.
     */
    public static void setBunker(MinecraftServer server, class_2338 firstCorner, class_2338 secondCorner) {
        if (server == null) {
            return;
        }

        class_3218 world = server.method_30002();

        // A new Bunker is built rather than the old one being mutated, so an instance passed out
        // earlier, for example through applyToState, keeps its old corners.
        activeBunker = new Bunker();
        activeBunker.setDimension(world.method_27983().method_29177().toString());
        activeBunker.setFirstCorner(firstCorner);
        activeBunker.setSecondCorner(secondCorner);
    }

    public static Bunker getBunker() {
        return activeBunker == null ? EMPTY_BUNKER : activeBunker;
    }

    public static void clear() {
        activeBunker = EMPTY_BUNKER;
    }

    public static boolean isConfigured() {
        return getBunker().isConfigured();
    }

    public static boolean isPlayerInside(class_3222 player) {
        if (player == null) {
            return false;
        }

        // This answers false while no bunker is configured, because contains does.
        return getBunker().contains(player.method_24515());
    }

    public static void applyToState(RedEventState state) {
        if (state == null) {
            return;
        }

        // This passes the current instance itself. A later setBunker swaps in a new object and
        // does not alter what state already holds.
        state.setBunker(getBunker());
    }
}

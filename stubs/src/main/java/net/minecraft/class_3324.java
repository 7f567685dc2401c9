// Stand-in for Minecraft's PlayerManager (intermediary class_3324): the online players and the operators' levels.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();
    private final Map<UUID, Integer> opLevels = new HashMap<>();

    public List<class_3222> method_14571() { return players; }

    public class_3222 method_14602(UUID id) {
        for (class_3222 p : players) if (p.method_5667().equals(id)) return p;
        return null;
    }

    public class_3222 method_14566(String name) {
        for (class_3222 p : players) if (p.method_7334().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** Adds the player to the list and to its world. */
    public void method_14570(class_3222 player) {
        players.add(player);
        player.method_51469().method_8649(player);
    }

    /** Takes the player off the list and out of its world. */
    public void method_14611(class_3222 player) {
        players.remove(player);
        player.method_31472();
    }

    public int getOpLevel(UUID id) { return opLevels.getOrDefault(id, 0); }

    public void setOpLevel(UUID id, int level) { opLevels.put(id, level); }
}

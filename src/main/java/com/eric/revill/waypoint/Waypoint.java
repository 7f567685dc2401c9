/*
 * Holds one waypoint's values: an id, a display name, a position, an icon key, a color int and a
 * dimension string. They are set once in the constructor and only read afterwards through the
 * getters.
 */
package com.eric.revill.waypoint;

import net.minecraft.class_2338;

public class Waypoint {
    /**
     * WaypointManager uses this id as its map key, so a later waypoint with the same id replaces
     * an earlier one.
     */
    private final String id;
    private final String name;
    private final class_2338 pos;
    private final String icon;
    private final int color;
    private final String dimension;

    public Waypoint(String id, String name, class_2338 pos, String icon, int color, String dimension) {
        this.id = id;
        this.name = name;
        this.pos = pos;
        this.icon = icon;
        this.color = color;
        this.dimension = dimension;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public class_2338 getPos() { return pos; }
    public String getIcon() { return icon; }
    public int getColor() { return color; }
    public String getDimension() { return dimension; }
}

// Stand-in for Minecraft's StatusEffect (intermediary class_1291).
package net.minecraft;

public class class_1291 {
    private final String name;
    private final int color;

    protected class_1291(String name, int color) { this.name = name; this.color = color; }

    public int method_5556() { return color; }
    @Override public String toString() { return name; }
}

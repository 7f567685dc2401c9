// Stand-in for Minecraft's Formatting (intermediary class_124).
package net.minecraft;

public enum class_124 {
    /**
     * Only four of Minecraft's formatting codes are defined.
     */
    field_1060('a', 0x55FF55), field_1054('e', 0xFFFF55), field_1068('f', 0xFFFFFF), field_1067('l', null);

    private final char code;
    private final Integer color;

    class_124(char code, Integer color) { this.code = code; this.color = color; }

    public Integer method_532() { return color; }
    public boolean method_543() { return color != null; }

    @Override public String toString() { return "\u00a7" + code; }
}

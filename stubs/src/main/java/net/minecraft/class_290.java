// Stand-in for Minecraft's VertexFormats (intermediary class_290).
package net.minecraft;

public class class_290 {
    // POSITION_TEXTURE_COLOR, POSITION_TEXTURE, entity and block formats; nothing here reads a format's layout.
    public static final class_293 field_1575 = new class_293();
    public static final class_293 field_1585 = new class_293();
    public static final class_293 field_1580 = new class_293();
    public static final class_293 field_1590 = new class_293();
}

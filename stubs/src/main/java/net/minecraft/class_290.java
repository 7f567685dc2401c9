// Stand-in for Minecraft's VertexFormats (intermediary class_290).
package net.minecraft;

public class class_290 {
    public static final class_293 field_1575 = new class_293("position_texture_color");
    public static final class_293 field_1585 = new class_293("position_texture");
    public static final class_293 field_1580 = new class_293("position_color_texture_overlay_light_normal");
    public static final class_293 field_1590 = new class_293("position_color_texture_light_normal");
}

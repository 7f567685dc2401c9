// Stand-in for Minecraft's StatusEffects (intermediary class_1294).
package net.minecraft;

/**
 * Only four effects, none put in a registry.
 */
public class class_1294 {
    public static final class_1291 field_5924 = new class_1291("regeneration");
    public static final class_1291 field_5918 = new class_1291("fire_resistance");
    public static final class_1291 field_5899 = new class_1291("poison");
    public static final class_1291 field_5898 = new class_1291("absorption");
}

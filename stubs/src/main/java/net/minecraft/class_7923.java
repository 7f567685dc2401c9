// Stand-in for Minecraft's Registries (intermediary class_7923).
package net.minecraft;

/**
 * Only five of Minecraft's registries exist here.
 */
public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2370<>();
    public static final class_2378<class_1792> field_41178 = new class_2370<>();
    public static final class_2378<class_1299<?>> field_41177 = new class_2370<>();
    public static final class_2378<class_1761> field_44687 = new class_2370<>();
    public static final class_2378<class_3917<?>> field_41187 = new class_2370<>();
}

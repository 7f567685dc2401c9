// Stand-in for Minecraft's Blocks (intermediary class_2246): the vanilla blocks the mod names, plus a few to play with.
package net.minecraft;

import net.minecraft.class_4970.class_2251;

public class class_2246 {
    /**
     * Air, water, fire, sapling, cobweb, grass and magma are plain blocks here, while Minecraft
     * gives each its own Block subclass with that block's behavior.
     */
    public static final class_2248 field_10124 = register("air", new class_2248(class_2251.method_9637().method_51371().method_9634().method_26250()));
    public static final class_2248 field_10219 = register("grass_block", new class_2248(class_2251.method_9637()));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(class_2251.method_9637()));
    public static final class_2248 field_10382 = register("water", new class_2248(class_2251.method_9637().method_51371().method_9634()));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(class_2251.method_9637()));
    public static final class_2248 field_10149 = register("oak_door", new class_2323(class_2251.method_9630(field_10161).method_22488()));
    public static final class_2248 field_10137 = register("oak_trapdoor", new class_2533(class_2251.method_9630(field_10161).method_22488()));
    public static final class_2248 field_10503 = register("oak_leaves", new class_2397(class_2251.method_9637().method_22488(), () -> class_1802.field_17535));
    public static final class_2248 field_10394 = register("oak_sapling", new class_2248(class_2251.method_9637().method_9634()));
    public static final class_2248 field_10343 = register("cobweb", new class_2248(class_2251.method_9637().method_9634()));
    public static final class_2248 field_10092 = register("magma_block", new class_2248(class_2251.method_9637()));
    public static final class_2248 field_10036 = register("fire", new class_2248(class_2251.method_9637().method_51371().method_9634()));
    public static final class_2248 field_37571 = register("sculk_shrieker", new class_7268(class_2251.method_9637()));

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", id), block);
    }
}

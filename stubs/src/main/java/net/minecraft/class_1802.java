// Stand-in for Minecraft's Items (intermediary class_1802): the vanilla items the mod names, plus a few to play with.
package net.minecraft;

import net.minecraft.class_1792.class_1793;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1793()));
    public static final class_1792 field_8270 = register("grass_block", new class_1747(class_2246.field_10219, new class_1793()));
    public static final class_1792 field_8691 = register("oak_door", new class_1747(class_2246.field_10149, new class_1793()));
    public static final class_1792 field_8376 = register("oak_trapdoor", new class_1747(class_2246.field_10137, new class_1793()));
    public static final class_1792 field_17503 = register("oak_leaves", new class_1747(class_2246.field_10503, new class_1793()));
    public static final class_1792 field_17535 = register("oak_sapling", new class_1747(class_2246.field_10394, new class_1793()));
    public static final class_1792 field_8550 = register("bucket", new class_1792(new class_1793().method_7889(16)));
    public static final class_1792 field_8103 = register("milk_bucket", new class_1792(new class_1793().method_7889(1)));
    public static final class_1792 field_8371 = register("iron_sword", new class_1792(new class_1793().method_7889(1)));
    public static final class_1792 field_8288 = register("totem_of_undying", new class_1792(new class_1793().method_7889(1)));

    /**
     * Unlike Minecraft's Items.register, block items are not added to the block-to-item map here,
     * only to the item registry.
     */
    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", id), item);
    }
}

// Stand-in for Minecraft's Enchantments (intermediary class_1893).
package net.minecraft;

public class class_1893 {
    public static final class_1887 field_9118 = register("sharpness");

    /**
     * Only sets the id, and registers nothing, unlike Minecraft.
     */
    private static class_1887 register(String id) {
        class_1887 e = new class_1887();
        e.id = new class_2960("minecraft", id);
        return e;
    }
}

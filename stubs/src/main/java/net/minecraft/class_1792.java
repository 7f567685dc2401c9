// Stand-in for Minecraft's Item (intermediary class_1792).
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int field_8013;

    /**
     * Keeps only the stack size, while Minecraft's Item also reads durability, rarity and other
     * settings.
     */
    public class_1792(class_1793 settings) { this.field_8013 = settings.maxCount; }

    @Override public class_1792 method_8389() { return this; }
    public final int method_7882() { return field_8013; }

    /** Used on a block. */
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    /** Used on a living entity. */
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) { return class_1269.field_5811; }

    @Override public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? super.toString() : id.method_12832();
    }

    public static class class_1793 {
        int maxCount = 64;

        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
    }
}

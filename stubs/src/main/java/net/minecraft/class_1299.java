// Stand-in for Minecraft's EntityType (intermediary class_1299).
package net.minecraft;

import java.util.Optional;

public class class_1299<T extends class_1297> {
    /**
     * The spawn group passed to method_5903 is dropped in this stub, while Minecraft's builder
     * stores it on the built entity type.
     */
    public static final class_1299<class_1531> field_6131 = method_5896("armor_stand", class_1300.method_5903(class_1531::new, class_1311.field_17715).method_17687(0.5f, 1.975f));
    public static final class_1299<class_8113.class_8115> field_42460 = method_5896("block_display", class_1300.method_5903(class_8113.class_8115::new, class_1311.field_17715).method_17687(0f, 0f));
    public static final class_1299<class_1420> field_6108 = method_5896("bat", class_1300.method_5903(class_1420::new, class_1311.field_6303).method_17687(0.5f, 0.9f));
    public static final class_1299<class_1545> field_6099 = method_5896("blaze", class_1300.method_5903(class_1545::new, class_1311.field_6302).method_17687(0.6f, 1.8f));
    public static final class_1299<class_1549> field_6084 = method_5896("cave_spider", class_1300.method_5903(class_1549::new, class_1311.field_6302).method_17687(0.7f, 0.5f));
    public static final class_1299<class_1430> field_6085 = method_5896("cow", class_1300.method_5903(class_1430::new, class_1311.field_6294).method_17687(0.9f, 1.4f));
    public static final class_1299<class_1548> field_6046 = method_5896("creeper", class_1300.method_5903(class_1548::new, class_1311.field_6302).method_17687(0.6f, 1.7f));
    public static final class_1299<class_1551> field_6123 = method_5896("drowned", class_1300.method_5903(class_1551::new, class_1311.field_6302).method_17687(0.6f, 1.95f));
    public static final class_1299<class_1684> field_6082 = method_5896("ender_pearl", class_1300.<class_1684>method_5903(class_1684::new, class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<class_1439> field_6147 = method_5896("iron_golem", class_1300.method_5903(class_1439::new, class_1311.field_17715).method_17687(1.4f, 2.7f));
    public static final class_1299<class_1542> field_6052 = method_5896("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<class_1613> field_6137 = method_5896("skeleton", class_1300.method_5903(class_1613::new, class_1311.field_6302).method_17687(0.6f, 1.99f));
    public static final class_1299<class_1473> field_6047 = method_5896("snow_golem", class_1300.method_5903(class_1473::new, class_1311.field_17715).method_17687(0.7f, 1.9f));
    public static final class_1299<class_1477> field_6114 = method_5896("squid", class_1300.method_5903(class_1477::new, class_1311.field_6300).method_17687(0.8f, 0.8f));
    public static final class_1299<class_1627> field_6098 = method_5896("stray", class_1300.method_5903(class_1627::new, class_1311.field_6302).method_17687(0.6f, 1.99f));
    public static final class_1299<class_7260> field_38095 = method_5896("warden", class_1300.method_5903(class_7260::new, class_1311.field_6302).method_17687(0.9f, 2.9f));
    public static final class_1299<class_1639> field_6076 = method_5896("wither_skeleton", class_1300.method_5903(class_1639::new, class_1311.field_6302).method_17687(0.7f, 2.4f));
    public static final class_1299<class_1642> field_6051 = method_5896("zombie", class_1300.method_5903(class_1642::new, class_1311.field_6302).method_17687(0.6f, 1.95f));
    public static final class_1299<class_1641> field_6054 = method_5896("zombie_villager", class_1300.method_5903(class_1641::new, class_1311.field_6302).method_17687(0.6f, 1.95f));
    public static final class_1299<class_3222> field_6097 = method_5896("player", class_1300.<class_3222>method_5902(class_1311.field_17715).method_17687(0.6f, 1.8f));

    private final class_4049<T> factory;
    final float height;

    private class_1299(class_4049<T> factory, float height) { this.factory = factory; this.height = height; }

    private static <T extends class_1297> class_1299<T> method_5896(String id, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960(id), builder.method_5905(id));
    }

    public static class_2960 method_5890(class_1299<?> type) { return class_7923.field_41177.method_10221(type); }

    // Creates the entity (null for types that cannot be created from a world alone, like the player).
    public T method_5883(class_1937 world) { return factory == null ? null : factory.method_4431(this, world); }

    // Creates an entity from its saved NBT ("id" names the type).
    public static Optional<class_1297> method_5892(class_2487 nbt, class_1937 world) {
        class_1299<?> type = class_7923.field_41177.method_10223(new class_2960(nbt.method_10558("id")));
        class_1297 e = type == null ? null : type.method_5883(world);
        if (e != null) e.method_5651(nbt);
        return Optional.ofNullable(e);
    }

    @Override public String toString() { return "entity." + method_5890(this); }

    public interface class_4049<T extends class_1297> {
        T method_4431(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        // Only the factory and the height matter to the stand-in.
        private final class_4049<T> factory;
        private float height = 1.8f;

        private class_1300(class_4049<T> factory) { this.factory = factory; }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) { return new class_1300<>(factory); }
        public static <T extends class_1297> class_1300<T> method_5902(class_1311 spawnGroup) { return new class_1300<>(null); }
        /**
         * Only the height is kept here; Minecraft keeps both the width and the height as the
         * entity type's dimensions.
         */
        public class_1300<T> method_17687(float width, float height) { this.height = height; return this; }
        // Tracking range and interval only matter for real networking.
        public class_1300<T> method_27299(int range) { return this; }
        public class_1300<T> method_27300(int interval) { return this; }
        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, height); }
    }
}

// Stand-in for Minecraft's BiomeKeys (intermediary class_1972): the biomes of the stand-in's worlds.
package net.minecraft;

public class class_1972 {
    public static final class_5321<class_1959> field_9451 = key("plains");
    public static final class_5321<class_1959> field_37543 = key("deep_dark");
    public static final class_5321<class_1959> field_9461 = key("nether_wastes");
    public static final class_5321<class_1959> field_9411 = key("the_end");

    private static class_5321<class_1959> key(String name) {
        return class_5321.method_29179(class_5321.method_29180(new class_2960("worldgen/biome")), new class_2960(name));
    }
}

// Stand-in for Minecraft's ParticleTypes (intermediary class_2398): the particles the mod spawns.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11240 = of("flame");
    public static final class_2400 field_11251 = of("smoke");
    public static final class_2400 field_11221 = of("explosion_emitter");
    public static final class_2400 field_11237 = of("large_smoke");
    public static final class_2400 field_22247 = of("ash");
    public static final class_2400 field_11211 = of("happy_villager");

    private static class_2400 of(String name) {
        return new class_2400(new class_2960(name));
    }
}

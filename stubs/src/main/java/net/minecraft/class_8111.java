// Stand-in for Minecraft's DamageTypes (intermediary class_8111).
package net.minecraft;

/**
 * Thirteen of Minecraft's damage type keys; the others are absent here.
 */
public interface class_8111 {
    class_5321<class_8110> field_42335 = of("in_fire");
    class_5321<class_8110> field_42337 = of("on_fire");
    class_5321<class_8110> field_42338 = of("lava");
    class_5321<class_8110> field_42339 = of("hot_floor");
    class_5321<class_8110> field_42340 = of("in_wall");
    class_5321<class_8110> field_42342 = of("drown");
    class_5321<class_8110> field_42345 = of("fall");
    class_5321<class_8110> field_42347 = of("out_of_world");
    class_5321<class_8110> field_42348 = of("generic");
    class_5321<class_8110> field_42349 = of("magic");
    class_5321<class_8110> field_42331 = of("explosion");
    class_5321<class_8110> field_42320 = of("player_attack");
    class_5321<class_8110> field_42360 = of("mob_attack");

    private static class_5321<class_8110> of(String id) {
        return class_5321.method_29179(class_5321.method_29180(new class_2960("damage_type")), new class_2960(id));
    }
}

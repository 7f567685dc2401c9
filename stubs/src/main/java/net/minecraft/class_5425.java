// Stand-in for Minecraft's ServerWorldAccess (intermediary class_5425).
package net.minecraft;

public interface class_5425 extends class_1936 {
    class_3218 method_8410();

    /** Spawns the entity (the stand-in's entities carry no passengers). */
    default void method_30771(class_1297 entity) {
        method_8410().method_8649(entity);
    }
}

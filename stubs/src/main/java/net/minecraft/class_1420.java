// Stand-in for Minecraft's BatEntity (intermediary class_1420).
package net.minecraft;

public class class_1420 extends class_1421 {
    public class_1420(class_1299<? extends class_1420> type, class_1937 world) { super(type, world); }
}

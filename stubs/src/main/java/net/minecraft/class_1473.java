// Stand-in for Minecraft's SnowGolemEntity (intermediary class_1473).
package net.minecraft;

public class class_1473 extends class_1427 {
    public class_1473(class_1299<? extends class_1473> type, class_1937 world) { super(type, world); }
}

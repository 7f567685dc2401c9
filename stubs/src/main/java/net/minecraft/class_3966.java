// Stand-in for Minecraft's EntityHitResult (intermediary class_3966).
package net.minecraft;

public class class_3966 extends class_239 {
    public class_3966(class_1297 entity) {}
}

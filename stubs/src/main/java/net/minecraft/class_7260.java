// Stand-in for Minecraft's WardenEntity (intermediary class_7260).
package net.minecraft;

public class class_7260 extends class_1588 {
    public class_7260(class_1299<? extends class_7260> type, class_1937 world) { super(type, world); }

    // Declared here so the mod's mixin has a tick to inject into.
    @Override
    public void method_5773() { super.method_5773(); }
}

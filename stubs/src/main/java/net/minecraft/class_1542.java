// Stand-in for Minecraft's ItemEntity (intermediary class_1542).
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }

    // Falls 0.5 a tick until the block below is not air; lands on top of it.
    @Override
    public void method_5773() {
        // There is no pickup delay, merging with nearby items or five-minute despawn here, unlike
        // Minecraft's item entities.
        super.method_5773();
        if (stack.method_7960()) { method_31472(); return; }
        double y = method_23318();
        class_2338 below = new class_2338(method_31477(), (int) Math.floor(y - 0.01), method_31479());
        field_5952 = !method_37908().method_8320(below).method_26215();
        if (!field_5952 && !method_5740()) method_5814(method_23317(), Math.max(y - 0.5, Math.floor(y - 0.01)), method_23321());
    }

    @Override
    protected void method_5652(class_2487 nbt) { nbt.method_10566("Item", stack.method_7953(new class_2487())); }
    @Override
    protected void method_5749(class_2487 nbt) { stack = class_1799.method_7915(nbt.method_10562("Item")); }
}

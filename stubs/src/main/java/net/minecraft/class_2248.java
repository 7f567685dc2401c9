// Stand-in for Minecraft's Block (intermediary class_2248).
package net.minecraft;

public class class_2248 extends class_4970 {
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.method_11668(class_2680::new);
        method_9590(field_10647.method_11664());
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}

    public class_2689<class_2248, class_2680> method_9595() { return field_10647; }
    public final class_2680 method_9564() { return defaultState; }
    protected final void method_9590(class_2680 state) { defaultState = state; }

    /** A shape from coordinates in sixteenths of a block. */
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return class_259.method_1081(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    public class_2680 method_9605(class_1750 context) { return method_9564(); }

    /** Called after the block at pos was broken (state is the state it had). */
    public void method_9585(class_1936 world, class_2338 pos, class_2680 state) {}

    /** Drops the block's loot at pos as item entities (server worlds only). */
    public static void method_9497(class_2680 state, class_1937 world, class_2338 pos) {
        if (world instanceof class_3218) state.method_26204().loot(world.method_8409()).forEach(stack -> method_9577(world, pos, stack));
    }

    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.25, pos.method_10260() + 0.5, stack));
    }

    /** What the block's loot table gives when it is broken; nothing unless a block says otherwise. */
    protected java.util.List<class_1799> loot(class_5819 random) { return java.util.List.of(); }

    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}

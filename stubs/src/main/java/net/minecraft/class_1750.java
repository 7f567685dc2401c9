// Stand-in for Minecraft's ItemPlacementContext (intermediary class_1750).
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placePos;

    public class_1750(class_1838 context) {
        super(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.method_30344());
        class_2338 hitPos = context.method_8037();
        placePos = method_8045().method_8320(hitPos).method_45474() ? hitPos : hitPos.method_10093(context.method_8038());
    }

    @Override public class_2338 method_8037() { return placePos; }

    /** Whether the block at the placement position may be replaced. */
    public boolean method_7716() { return method_8045().method_8320(placePos).method_45474(); }
}

// Stand-in for Minecraft's BlockItem (intermediary class_1747).
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1793 settings) {
        super(settings);
        this.block = block;
    }

    public class_2248 method_7711() { return block; }

    /** Places the block where the context points, then takes one item unless the player is creative. */
    @Override public class_1269 method_7884(class_1838 context) {
        class_1750 ctx = new class_1750(context);
        if (!ctx.method_7716()) return class_1269.field_5814;
        class_2680 state = block.method_9605(ctx);
        class_1937 world = ctx.method_8045();
        if (state == null || !world.method_8652(ctx.method_8037(), state, 11)) return class_1269.field_5814;
        class_1657 player = ctx.method_8036();
        if (player == null || !player.method_7337()) ctx.method_8041().method_7934(1);
        return class_1269.method_29236(world.field_9236);
    }
}

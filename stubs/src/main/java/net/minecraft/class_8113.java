// Stand-in for Minecraft's DisplayEntity (intermediary class_8113).
package net.minecraft;

public abstract class class_8113 extends class_1297 {
    protected float viewRange = 1f, width, height;

    protected class_8113(class_1299<?> type, class_1937 world) { super(type, world); }

    @Override
    protected void method_5749(class_2487 nbt) {
        // Only these three keys; Minecraft also reads transformation, billboard, shadow and more.
        if (nbt.method_10545("view_range")) viewRange = nbt.method_10583("view_range");
        if (nbt.method_10545("width")) width = nbt.method_10583("width");
        if (nbt.method_10545("height")) height = nbt.method_10583("height");
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10548("view_range", viewRange);
        nbt.method_10548("width", width);
        nbt.method_10548("height", height);
    }

    // Stand-in for BlockDisplayEntity (intermediary class_8113.class_8115): shows the block named in its NBT.
    public static class class_8115 extends class_8113 {
        private String blockName = "minecraft:air";

        public class_8115(class_1299<?> type, class_1937 world) { super(type, world); }

        public String blockName() { return blockName; }

        @Override
        protected void method_5749(class_2487 nbt) {
            super.method_5749(nbt);
            // Properties in block_state are dropped; only Name is kept.
            if (nbt.method_10545("block_state")) blockName = nbt.method_10562("block_state").method_10558("Name");
        }

        @Override
        protected void method_5652(class_2487 nbt) {
            super.method_5652(nbt);
            class_2487 state = new class_2487();
            state.method_10582("Name", blockName);
            nbt.method_10566("block_state", state);
        }
    }
}

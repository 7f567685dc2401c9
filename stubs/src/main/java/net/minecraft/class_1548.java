// Stand-in for Minecraft's CreeperEntity (intermediary class_1548).
package net.minecraft;

public class class_1548 extends class_1588 {
    public class_1548(class_1299<? extends class_1548> type, class_1937 world) { super(type, world); }
    private static final class_2940<Boolean> field_7224 = new class_2940<>(16);

    { field_6011.method_12784(field_7224, false); }

    public boolean method_6872() { return field_6011.method_12789(field_7224); }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Minecraft also saves Fuse, ExplosionRadius and ignited; this stub keeps only powered.
        if (method_6872()) nbt.method_10556("powered", true);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        field_6011.method_12778(field_7224, nbt.method_10577("powered"));
    }
}

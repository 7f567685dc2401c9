// Stand-in for Minecraft's MobEntity (intermediary class_1308).
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    private boolean persistent, canPickUpLoot;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 method_26828() { return new class_5132.class_5133(); }

    public void method_5971() { persistent = true; }
    public boolean method_5974(double distanceSquared) { return true; }
    public void method_5952(boolean v) { canPickUpLoot = v; }

    /**
     * Returns the data untouched, skipping Minecraft's follow-range bonus and left-handed roll.
     */
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data, class_2487 nbt) { return data; }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return method_5992(player, hand); }
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("PersistenceRequired", persistent);
        nbt.method_10556("CanPickUpLoot", canPickUpLoot);
    }
    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        persistent = nbt.method_10577("PersistenceRequired");
        // A missing CanPickUpLoot key sets false here, while Minecraft keeps the current value.
        canPickUpLoot = nbt.method_10577("CanPickUpLoot");
    }
}

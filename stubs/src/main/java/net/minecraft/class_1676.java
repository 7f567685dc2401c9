// Stand-in for Minecraft's ProjectileEntity (intermediary class_1676).
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 {
    private UUID ownerUuid;
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
        ownerUuid = owner == null ? null : owner.method_5667();
    }

    public class_1297 method_24921() { return owner; }

    // Velocity from the shooter's pitch and yaw, as in Minecraft (no divergence in the stand-in).
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double rp = Math.toRadians(pitch), ry = Math.toRadians(yaw);
        double x = -Math.sin(ry) * Math.cos(rp), y = -Math.sin(Math.toRadians(pitch + roll)), z = Math.cos(ry) * Math.cos(rp);
        method_18799(new class_243(x * speed, y * speed, z * speed));
    }

    // Moves by the velocity with gravity; the first non-air block it enters is a collision.
    @Override
    public void method_5773() {
        super.method_5773();
        class_243 v = method_18798(), from = method_19538();
        method_5814(from.field_1352 + v.field_1352, from.field_1351 + v.field_1351, from.field_1350 + v.field_1350);
        method_18799(new class_243(v.field_1352 * 0.99, v.field_1351 * 0.99 - 0.03, v.field_1350 * 0.99));
        class_2338 pos = method_24515();
        if (method_37908().method_8320(pos).method_26215()) return;
        // The hit is reported at the last free position, outside the block.
        method_5814(from.field_1352, from.field_1351, from.field_1350);
        method_7488(new class_3965(from, class_2350.field_11036, pos, false));
    }

    protected void method_7488(class_239 hitResult) {}

    @Override
    protected void method_5652(class_2487 nbt) { if (ownerUuid != null) nbt.method_10582("Owner", ownerUuid.toString()); }
    @Override
    protected void method_5749(class_2487 nbt) { if (nbt.method_10545("Owner")) ownerUuid = UUID.fromString(nbt.method_10558("Owner")); }
}

// Stand-in for Minecraft's Entity (intermediary class_1297).
package net.minecraft;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final class_1299<?> field_5961;
    private class_1937 field_6002;
    private int field_5986 = NEXT_ID.incrementAndGet();
    protected UUID field_6021 = UUID.randomUUID();
    private double x, y, z;
    private float field_6031, field_5965;
    private class_243 velocity = class_243.field_1353;
    private class_5529 removalReason;
    private final Set<String> field_6029 = new HashSet<>();
    protected final class_2945 field_6011 = new class_2945();
    private class_2561 customName;
    private boolean noGravity, silent, invulnerable, invisible, customNameVisible;
    public boolean field_5960;
    public float field_6017;
    public int field_6012;
    protected boolean field_5952;

    public class_1297(class_1299<?> type, class_1937 world) { field_5961 = type; field_6002 = world; }

    public class_1299<?> method_5864() { return field_5961; }
    public class_1937 method_37908() { return field_6002; }
    public void method_5866(class_1937 world) { field_6002 = world; }
    public MinecraftServer method_5682() { return field_6002 == null ? null : field_6002.method_8503(); }
    public int method_5628() { return field_5986; }
    public void method_5838(int id) { field_5986 = id; }
    public UUID method_5667() { return field_6021; }
    public void method_5826(UUID uuid) { field_6021 = uuid; }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public int method_31477() { return (int) Math.floor(x); }
    public int method_31479() { return (int) Math.floor(z); }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return new class_2338(method_31477(), (int) Math.floor(y), method_31479()); }
    /**
     * Always 85% of the type's height; Minecraft lets entity types give their own eye height.
     */
    public double method_23320() { return y + method_17682() * 0.85; }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void method_5808(double x, double y, double z, float yaw, float pitch) { method_5814(x, y, z); method_36456(yaw); method_36457(pitch); }
    public float method_36454() { return field_6031; }
    public float method_36455() { return field_5965; }
    public void method_36456(float yaw) { field_6031 = yaw; }
    public void method_36457(float pitch) { field_5965 = Math.max(-90f, Math.min(90f, pitch)); }
    /**
     * tickDelta is ignored; Minecraft interpolates between last tick's yaw and this one.
     */
    public float method_5705(float tickDelta) { return field_6031; }
    public void method_5636(float bodyYaw) {}
    public void method_5847(float headYaw) {}
    public class_2350 method_5735() { return class_2350.method_10150(field_6031); }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { velocity = v; }
    public float method_17682() { return field_5961.height; }
    public double method_5858(class_1297 o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }
    public boolean method_24828() { return field_5952; }
    public boolean method_5869() {
        return field_6002 != null && field_6002.method_8320(new class_2338(method_31477(), (int) Math.floor(method_23320()), method_31479())).method_26204() == class_2246.field_10382;
    }

    public void method_5773() { field_6012++; }

    public boolean method_5643(class_1282 source, float amount) { return false; }
    public boolean method_5679(class_1282 source) { return method_31481() || invulnerable && !source.method_49708(class_8111.field_42347); }
    /**
     * Minecraft's kill removes with the killed reason and emits a game event instead of
     * discarding.
     */
    public void method_5768() { method_31472(); }
    public void method_31472() { method_5650(class_5529.field_26999); }
    /**
     * Only the first reason is kept; Minecraft also detaches riders and notifies the world's
     * entity tracking.
     */
    public void method_5650(class_5529 reason) { if (removalReason == null) removalReason = reason; }
    public boolean method_31481() { return removalReason != null; }
    public boolean method_5805() { return !method_31481(); }
    public void method_5646() {}

    public boolean method_5810() { return false; }
    public void method_5697(class_1297 entity) {}
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    public void method_5673(class_1304 slot, class_1799 stack) {}

    public Set<String> method_5752() { return field_6029; }
    public boolean method_5780(String tag) { return field_6029.size() < 1024 && field_6029.add(tag); }
    public class_2945 method_5841() { return field_6011; }
    /**
     * Without a custom name this gives the type's registry id; Minecraft gives the type's
     * translated name.
     */
    public class_2561 method_5477() { return customName != null ? customName : class_2561.method_43470(String.valueOf(class_1299.method_5890(field_5961))); }
    public class_2561 method_5797() { return customName; }
    public void method_5665(class_2561 name) { customName = name; }
    public void method_5880(boolean v) { customNameVisible = v; }
    public boolean method_5807() { return customNameVisible; }
    public void method_5875(boolean v) { noGravity = v; }
    public boolean method_5740() { return noGravity; }
    public void method_5803(boolean v) { silent = v; }
    public void method_5684(boolean v) { invulnerable = v; }
    public void method_5648(boolean v) { invisible = v; }
    public int method_5691() { return 0; }
    public boolean method_5687(int level) { return method_5691() >= level; }

    // Save with the type id; false for removed entities, as in Minecraft.
    public boolean method_5662(class_2487 nbt) {
        if (method_31481()) return false;
        nbt.method_10582("id", String.valueOf(class_1299.method_5890(field_5961)));
        method_5647(nbt);
        return true;
    }
    public class_2487 method_5647(class_2487 nbt) {
        // Minecraft writes Pos, Motion and Rotation lists, an int-array UUID and a string-list
        // Tags instead of this layout.
        nbt.method_10549("X", x); nbt.method_10549("Y", y); nbt.method_10549("Z", z);
        nbt.method_10548("Yaw", field_6031); nbt.method_10548("Pitch", field_5965);
        nbt.method_10582("UUID", field_6021.toString());
        nbt.method_10548("FallDistance", field_6017);
        nbt.method_10556("NoGravity", noGravity); nbt.method_10556("Silent", silent);
        nbt.method_10556("Invulnerable", invulnerable); nbt.method_10556("Invisible", invisible);
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        nbt.method_10556("CustomNameVisible", customNameVisible);
        class_2487 tags = new class_2487();
        for (String t : field_6029) tags.method_10556(t, true);
        nbt.method_10566("Tags", tags);
        method_5652(nbt);
        return nbt;
    }
    public void method_5651(class_2487 nbt) {
        if (nbt.method_10545("X")) method_5814(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"));
        if (nbt.method_10545("Yaw")) { field_6031 = nbt.method_10583("Yaw"); field_5965 = nbt.method_10583("Pitch"); }
        if (nbt.method_10545("UUID")) field_6021 = UUID.fromString(nbt.method_10558("UUID"));
        field_6017 = nbt.method_10583("FallDistance");
        noGravity = nbt.method_10577("NoGravity"); silent = nbt.method_10577("Silent");
        invulnerable = nbt.method_10577("Invulnerable"); invisible = nbt.method_10577("Invisible");
        if (nbt.method_10545("CustomName")) customName = class_2561.method_43470(nbt.method_10558("CustomName"));
        customNameVisible = nbt.method_10577("CustomNameVisible");
        field_6029.clear();
        field_6029.addAll(nbt.method_10562("Tags").method_10541());
        method_5749(nbt);
    }
    protected void method_5652(class_2487 nbt) {}
    protected void method_5749(class_2487 nbt) {}

    public enum class_5529 { field_26998, field_26999 }
}

// Stand-in for Minecraft's LivingEntity (intermediary class_1309).
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

import java.util.*;

public abstract class class_1309 extends class_1297 {
    private float health = 20f;
    private final Map<class_1291, class_1293> field_6280 = new LinkedHashMap<>();
    private final EnumMap<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    public int field_6213;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); }

    public float method_6032() { return health; }
    public void method_6033(float h) { health = Math.max(0f, Math.min(h, method_6063())); }
    /**
     * Fixed at 20 in this stub, whereas Minecraft reads the value from the entity's max health
     * attribute.
     */
    public float method_6063() { return 20f; }
    public boolean method_29504() { return health <= 0f; }
    @Override public boolean method_5805() { return !method_31481() && health > 0f; }

    public boolean method_6092(class_1293 effect) {
        class_1293 old = field_6280.get(effect.method_5579());
        // An existing effect of lower or equal amplifier is replaced outright here, whereas
        // Minecraft merges the two and keeps the longer duration at equal strength.
        if (old != null && old.method_5578() > effect.method_5578()) return false;
        field_6280.put(effect.method_5579(), effect);
        return true;
    }
    public boolean method_6059(class_1291 effect) { return field_6280.containsKey(effect); }
    public Collection<class_1293> method_6026() { return field_6280.values(); }
    public boolean method_6012() { boolean any = !field_6280.isEmpty(); field_6280.clear(); return any; }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    @Override public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? method_6047() : method_6079(); }
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }

    public boolean method_6101() { return false; }

    @Override
    public void method_5773() {
        super.method_5773();
        field_6280.values().removeIf(e -> !e.tickDown());
        // Dead non-player entities are removed after 20 ticks, as in Minecraft.
        if (method_29504() && !(this instanceof class_1657) && ++field_6213 >= 20) method_5650(class_5529.field_26998);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_31481() || method_29504() || method_5679(source)) return false;
        if (method_6059(class_1294.field_5918) && (source.method_49708(class_8111.field_42335) || source.method_49708(class_8111.field_42337)
                || source.method_49708(class_8111.field_42338) || source.method_49708(class_8111.field_42339))) return false;
        boolean server = !method_37908().field_9236;
        if (server && !ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        // Health drops by the raw amount, with none of the armor, enchantment or hurt-cooldown
        // reductions that Minecraft applies.
        method_6033(health - amount);
        if (method_29504() && (!server || ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) && !method_6095(source)) {
            method_6078(source);
        }
        return true;
    }

    // Living entities are killed through damage (out of world, as in Minecraft 1.20.1).
    @Override
    public void method_5768() { method_5643(method_37908().method_48963().method_48829(), Float.MAX_VALUE); }

    // Totem of undying in either hand: consumed, health back to 1, effects as in Minecraft.
    private boolean method_6095(class_1282 source) {
        if (source.method_49708(class_8111.field_42347)) return false;
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = method_5998(hand);
            if (!stack.method_31574(class_1802.field_8288)) continue;
            stack.method_7934(1);
            method_6033(1f);
            method_6012();
            method_6092(new class_1293(class_1294.field_5924, 900, 1));
            method_6092(new class_1293(class_1294.field_5898, 100, 1));
            method_6092(new class_1293(class_1294.field_5918, 800, 0));
            return true;
        }
        return false;
    }

    public void method_6078(class_1282 source) {}

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10548("Health", health);
    }
    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) method_6033(nbt.method_10583("Health"));
    }
}

// Stand-in for Minecraft's ItemStack (intermediary class_1799).
package net.minecraft;

import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null);
    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    public boolean method_31573(class_6862<class_1792> tag) { return tag.contains(class_7923.field_41178.method_10221(method_7909())); }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7933(int amount) { method_7939(count + amount); }
    public void method_7934(int amount) { method_7933(-amount); }
    public int method_7914() { return method_7909().method_7882(); }
    /**
     * Minecraft also treats a damaged damageable item as unstackable; no damage is checked here.
     */
    public boolean method_7946() { return method_7914() > 1; }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.method_10553();
        return copy;
    }

    /** Takes up to amount items off this stack into a new one. */
    public class_1799 method_7971(int amount) {
        int n = Math.min(amount, method_7947());
        class_1799 part = method_7972();
        if (n > 0) part.method_7939(n);
        method_7934(n);
        return n > 0 ? part : field_8037;
    }

    public class_2487 method_7948() { if (nbt == null) nbt = new class_2487(); return nbt; }

    /** Adds {id, lvl} to the stack's "Enchantments" list. */
    public void method_7978(class_1887 enchantment, int level) {
        class_2487 tag = method_7948();
        if (!tag.method_10545("Enchantments")) tag.method_10566("Enchantments", new class_2499());
        class_2487 entry = new class_2487();
        entry.method_10582("id", String.valueOf(enchantment.id));
        // Minecraft stores the level as a short; this puts an int.
        entry.method_10569("lvl", level);
        tag.method_10554("Enchantments", 10).add(entry);
    }

    /** Same item and same NBT. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_31574(b.method_7909()) && (a.method_7960() && b.method_7960() || Objects.equals(a.nbt, b.nbt));
    }

    public class_2487 method_7953(class_2487 out) {
        out.method_10582("id", String.valueOf(class_7923.field_41178.method_10221(method_7909())));
        out.method_10567("Count", (byte) method_7947());
        if (nbt != null) out.method_10566("tag", nbt.method_10553());
        return out;
    }

    public static class_1799 method_7915(class_2487 in) {
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(in.method_10558("id")));
        if (item == null) return field_8037;
        class_1799 stack = new class_1799(item, in.method_10571("Count"));
        if (in.method_10545("tag")) stack.nbt = in.method_10562("tag").method_10553();
        return stack;
    }

    /**
     * Minecraft's toString gives only the count and the item; this also appends the NBT.
     */
    @Override public String toString() { return method_7947() + " " + method_7909() + (nbt == null ? "" : " " + nbt); }
}

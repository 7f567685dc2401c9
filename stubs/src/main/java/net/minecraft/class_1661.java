// Stand-in for Minecraft's PlayerInventory (intermediary class_1661).
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_1661 implements class_1263 {
    public final List<class_1799> field_7547 = empty(36), field_7548 = empty(4), field_7544 = empty(1);
    private final List<List<class_1799>> all = List.of(field_7547, field_7548, field_7544);
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) { this.field_7546 = player; }

    static List<class_1799> empty(int size) {
        class_1799[] a = new class_1799[size];
        Arrays.fill(a, class_1799.field_8037);
        return Arrays.asList(a);
    }

    public class_1799 method_7391() { return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037; }

    @Override public int method_5439() { return 41; }
    @Override public boolean method_5442() { return all.stream().flatMap(List::stream).allMatch(class_1799::method_7960); }

    @Override public class_1799 method_5438(int slot) {
        for (List<class_1799> list : all) {
            if (slot >= 0 && slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    @Override public void method_5447(int slot, class_1799 stack) {
        for (List<class_1799> list : all) {
            if (slot >= 0 && slot < list.size()) { list.set(slot, stack); return; }
            slot -= list.size();
        }
    }

    @Override public class_1799 method_5434(int slot, int amount) { return method_5438(slot).method_7971(amount); }

    @Override public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        method_5447(slot, class_1799.field_8037);
        return stack;
    }

    /**
     * Minecraft counts inventory changes here; this stub does nothing.
     */
    @Override public void method_5431() {}
    /**
     * Only identity is checked here, while Minecraft also rejects a removed owner or a player more
     * than 8 blocks away.
     */
    @Override public boolean method_5443(class_1657 player) { return player == field_7546; }

    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) if (field_7547.get(i).method_7960()) return i;
        return -1;
    }

    private boolean canStackAddMore(class_1799 existing, class_1799 stack) {
        return !existing.method_7960() && class_1799.method_31577(existing, stack) && existing.method_7946()
                && existing.method_7947() < existing.method_7914() && existing.method_7947() < method_5444();
    }

    /** A slot holding the same item with room left: the selected one, the offhand, then the main slots. */
    public int method_7390(class_1799 stack) {
        if (canStackAddMore(method_5438(field_7545), stack)) return field_7545;
        if (canStackAddMore(method_5438(40), stack)) return 40;
        for (int i = 0; i < field_7547.size(); i++) if (canStackAddMore(field_7547.get(i), stack)) return i;
        return -1;
    }

    /** Moves what fits into the slot; returns the count left over. */
    private int addStack(int slot, class_1799 stack) {
        class_1799 existing = method_5438(slot);
        if (existing.method_7960()) {
            existing = stack.method_7972();
            existing.method_7939(0);
            method_5447(slot, existing);
        }
        int n = Math.min(stack.method_7947(), Math.min(existing.method_7914(), method_5444()) - existing.method_7947());
        if (n <= 0) return stack.method_7947();
        existing.method_7933(n);
        return stack.method_7947() - n;
    }

    /** Inserts into fitting stacks, then empty slots; the stack shrinks by what went in. A creative player takes everything. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int before = stack.method_7947(), count;
        do {
            count = stack.method_7947();
            int slot = method_7390(stack);
            if (slot == -1) slot = method_7376();
            if (slot != -1) stack.method_7939(addStack(slot, stack));
        } while (!stack.method_7960() && stack.method_7947() < count);
        if (stack.method_7947() == before && field_7546 != null && field_7546.method_7337()) {
            stack.method_7939(0);
            return true;
        }
        return stack.method_7947() < before;
    }

    /** Each non-empty stack with its "Slot" byte: 0-35 main, 100-103 armor, 150 offhand. */
    public class_2499 method_7384(class_2499 out) {
        int[] base = {0, 100, 150};
        for (int l = 0; l < 3; l++)
            for (int i = 0; i < all.get(l).size(); i++) {
                class_1799 s = all.get(l).get(i);
                if (s.method_7960()) continue;
                class_2487 tag = new class_2487();
                tag.method_10567("Slot", (byte) (base[l] + i));
                out.add(s.method_7953(tag));
            }
        return out;
    }

    public void method_7397(class_2499 in) {
        all.forEach(l -> l.replaceAll(s -> class_1799.field_8037));
        for (int k = 0; k < in.size(); k++) {
            class_2487 tag = in.method_10602(k);
            int slot = tag.method_10571("Slot") & 255;
            class_1799 s = class_1799.method_7915(tag);
            if (s.method_7960()) continue;
            if (slot < 36) field_7547.set(slot, s);
            else if (slot >= 100 && slot < 104) field_7548.set(slot - 100, s);
            else if (slot == 150) field_7544.set(0, s);
        }
    }
}

// Stand-in for Minecraft's SimpleInventory (intermediary class_1277).
package net.minecraft;

import java.util.List;

public class class_1277 implements class_1263 {
    private final List<class_1799> stacks;

    public class_1277(int size) { stacks = class_1661.empty(size); }

    @Override public int method_5439() { return stacks.size(); }
    @Override public boolean method_5442() { return stacks.stream().allMatch(class_1799::method_7960); }
    @Override public class_1799 method_5438(int slot) { return slot >= 0 && slot < stacks.size() ? stacks.get(slot) : class_1799.field_8037; }

    @Override public class_1799 method_5434(int slot, int amount) {
        class_1799 taken = method_5438(slot).method_7971(amount);
        if (!taken.method_7960()) method_5431();
        return taken;
    }

    /**
     * An out-of-range slot gives the empty stack here; Minecraft's throws.
     */
    @Override public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960()) return class_1799.field_8037;
        stacks.set(slot, class_1799.field_8037);
        return stack;
    }

    /** As in Minecraft, a stack larger than the inventory's cap is cut down to it. */
    @Override public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
        if (!stack.method_7960() && stack.method_7947() > method_5444()) stack.method_7939(method_5444());
        method_5431();
    }

    /**
     * Empty, while Minecraft's SimpleInventory tells its change listeners here.
     */
    @Override public void method_5431() {}
    @Override public boolean method_5443(class_1657 player) { return true; }

    @Override public String toString() { return stacks.toString(); }
}

// Stand-in for Minecraft's ScreenHandler (intermediary class_1703): slots, the cursor stack and the click rules.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;
    private final class_3917<?> type;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() { return type; }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize)
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
    }

    /**
     * Minecraft also adds an empty tracked stack per slot for client sync; nothing is tracked
     * here.
     */
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    public boolean method_7604(class_1657 player, int id) { return false; }

    public class_1799 method_34255() { return cursorStack; }

    public void method_7595(class_1657 player) {
        if (player.method_37908().field_9236 || cursorStack.method_7960()) return;
        if (!player.method_31548().method_7394(cursorStack)) player.method_7328(cursorStack, false);
        cursorStack = class_1799.field_8037;
    }

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (actionType == class_1713.field_7795) {
            if (!cursorStack.method_7960() || slotIndex < 0) return;
            class_1735 slot = field_7761.get(slotIndex);
            if (slot.method_7681() && slot.method_7674(player))
                player.method_7328(slot.method_7671(button == 0 ? 1 : slot.method_7677().method_7947()), true);
            return;
        }
        if (slotIndex == -999) {
            if (!cursorStack.method_7960()) player.method_7328(button == 0 ? cursorStack : cursorStack.method_7971(1), true);
            if (button == 0) cursorStack = class_1799.field_8037;
            return;
        }
        if (slotIndex < 0) return;
        class_1735 slot = field_7761.get(slotIndex);
        if (actionType == class_1713.field_7794) {
            if (!slot.method_7674(player)) return;
            class_1799 moved = method_7601(player, slotIndex);
            while (!moved.method_7960() && slot.method_7677().method_31574(moved.method_7909())) moved = method_7601(player, slotIndex);
            return;
        }
        // Unlike Minecraft, this pickup path runs no item click hooks, such as those bundles use,
        // before swapping or merging.
        class_1799 slotStack = slot.method_7677();
        if (slotStack.method_7960()) {
            if (!cursorStack.method_7960()) cursorStack = slot.method_32756(cursorStack, button == 0 ? cursorStack.method_7947() : 1);
        } else if (slot.method_7674(player)) {
            if (cursorStack.method_7960()) {
                cursorStack = slot.method_7671(button == 0 ? slotStack.method_7947() : (slotStack.method_7947() + 1) / 2);
                slot.method_7667(player, cursorStack);
            } else if (slot.method_7680(cursorStack)) {
                if (class_1799.method_31577(slotStack, cursorStack)) {
                    cursorStack = slot.method_32756(cursorStack, button == 0 ? cursorStack.method_7947() : 1);
                } else if (cursorStack.method_7947() <= slot.method_7676(cursorStack)) {
                    slot.method_7673(cursorStack);
                    cursorStack = slotStack;
                }
            } else if (class_1799.method_31577(slotStack, cursorStack)) {
                int n = Math.min(slotStack.method_7947(), cursorStack.method_7914() - cursorStack.method_7947());
                if (n > 0) {
                    cursorStack.method_7933(slot.method_7671(n).method_7947());
                    slot.method_7667(player, cursorStack);
                }
            }
        }
        if (cursorStack.method_7960()) cursorStack = class_1799.field_8037;
        slot.method_7668();
    }

    /**
     * Unlike Minecraft, which merges into existing stacks only when the stack is stackable and
     * caps each merge at the stack's max count, this first pass runs for every stack and caps by
     * the slot's limit as well. The empty-slot pass likewise caps by both.
     */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean moved = false;
        for (int i = fromLast ? endIndex - 1 : startIndex; !stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex); i += fromLast ? -1 : 1) {
            class_1735 slot = field_7761.get(i);
            class_1799 current = slot.method_7677();
            if (current.method_7960() || !class_1799.method_31577(stack, current)) continue;
            int max = slot.method_7676(current), total = current.method_7947() + stack.method_7947();
            if (total <= max) {
                stack.method_7939(0);
                current.method_7939(total);
            } else if (current.method_7947() < max) {
                stack.method_7934(max - current.method_7947());
                current.method_7939(max);
            } else {
                continue;
            }
            slot.method_7668();
            moved = true;
        }
        if (stack.method_7960()) return moved;
        for (int i = fromLast ? endIndex - 1 : startIndex; fromLast ? i >= startIndex : i < endIndex; i += fromLast ? -1 : 1) {
            class_1735 slot = field_7761.get(i);
            if (!slot.method_7677().method_7960() || !slot.method_7680(stack)) continue;
            slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), slot.method_7676(stack))));
            return true;
        }
        return moved;
    }
}

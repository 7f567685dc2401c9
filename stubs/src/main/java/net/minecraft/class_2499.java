// Stand-in for Minecraft's NbtList (intermediary class_2499).
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    @Override public class_2520 get(int i) { return items.get(i); }
    @Override public int size() { return items.size(); }
    /**
     * No type check here; Minecraft's list throws when the new element's type differs from the
     * list's.
     */
    @Override public class_2520 set(int i, class_2520 e) { return items.set(i, e); }
    @Override public void add(int i, class_2520 e) {
        if (!items.isEmpty() && items.get(0).method_10711() != e.method_10711())
            throw new UnsupportedOperationException("Trying to add tag of type " + e.method_10711() + " to list of " + method_10601());
        items.add(i, e);
    }
    @Override public class_2520 remove(int i) { return items.remove(i); }

    public byte method_10601() { return items.isEmpty() ? 0 : items.get(0).method_10711(); }
    /**
     * A negative index throws here; Minecraft returns an empty compound for it.
     */
    public class_2487 method_10602(int i) { return i < size() && get(i) instanceof class_2487 c ? c : new class_2487(); }

    @Override public byte method_10711() { return 9; }
    @Override public void method_10713(DataOutput out) throws IOException {
        out.writeByte(method_10601());
        out.writeInt(size());
        for (class_2520 e : items) e.method_10713(out);
    }
    @Override public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 e : items) copy.add(e.method_10707());
        return copy;
    }

    static class_2499 read(DataInput in) throws IOException {
        byte type = in.readByte();
        int n = in.readInt();
        class_2499 list = new class_2499();
        for (int i = 0; i < n; i++) list.add((class_2520) class_2487.readValue(type, in));
        return list;
    }
}

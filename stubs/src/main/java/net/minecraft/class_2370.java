// Stand-in for Minecraft's SimpleRegistry (intermediary class_2370).
package net.minecraft;

import java.util.*;

public class class_2370<T> implements class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    /**
     * Unlike Minecraft, this registry never freezes and accepts one entry under two ids.
     */
    void add(class_2960 id, T entry) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration: " + id);
        byId.put(id, entry);
        ids.put(entry, id);
    }

    @Override public T method_10223(class_2960 id) { return byId.get(id); }
    @Override public class_2960 method_10221(T value) { return ids.get(value); }
    @Override public boolean method_10250(class_2960 id) { return byId.containsKey(id); }
    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }
}

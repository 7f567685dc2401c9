// Stand-in for Minecraft's State (intermediary class_2688): an owner with one value per property.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final Map<class_2769<?>, Comparable<?>> entries;
    // every state of the owner by its values; filled by the state manager
    Map<Map<class_2769<?>, Comparable<?>>, S> table;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.field_24739 = owner;
        this.entries = entries;
    }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = entries.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + field_24739);
        return property.method_11902().cast(value);
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        Map<class_2769<?>, Comparable<?>> wanted = new HashMap<>(entries);
        wanted.put(property, value);
        // A property the state lacks gets the same message as a disallowed value here, where
        // Minecraft says it does not exist in the owner.
        S state = entries.containsKey(property) ? table.get(wanted) : null;
        if (state == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + field_24739);
        return state;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public String toString() {
        if (entries.isEmpty()) return String.valueOf(field_24739);
        return field_24739 + entries.entrySet().stream()
                .map(e -> e.getKey().method_11899() + "=" + ((class_2769) e.getKey()).method_11901((Comparable) e.getValue()))
                .sorted().collect(Collectors.joining(",", "[", "]"));
    }
}

// Stand-in for Minecraft's StateManager (intermediary class_2689): every combination of property values.
package net.minecraft;

import java.util.*;
import java.util.function.BiFunction;

public class class_2689<O, S extends class_2688<O, S>> {
    private final S defaultState;

    private class_2689(O owner, List<class_2769<?>> properties, BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
        List<Map<class_2769<?>, Comparable<?>>> combos = List.of(Map.of());
        for (class_2769<?> p : properties) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> c : combos)
                for (Comparable<?> v : p.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> m = new HashMap<>(c);
                    m.put(p, v);
                    next.add(Map.copyOf(m));
                }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> table = new LinkedHashMap<>();
        for (Map<class_2769<?>, Comparable<?>> c : combos) table.put(c, factory.apply(owner, c));
        for (S s : table.values()) s.table = table;
        defaultState = table.values().iterator().next();
    }

    public S method_11664() { return defaultState; }

    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690(O owner) { this.owner = owner; }

        public class_2690<O, S> method_11667(class_2769<?>... props) {
            // No check here; Minecraft rejects a property added twice, an invalid name or fewer
            // than two values.
            properties.addAll(Arrays.asList(props));
            return this;
        }

        public class_2689<O, S> method_11668(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
            return new class_2689<>(owner, properties, factory);
        }
    }
}

// Stand-in for Minecraft's DataTracker (intermediary class_2945): an entity's tracked values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private final Map<Integer, Object> entries = new HashMap<>();

    /**
     * A repeated id keeps its first value; Minecraft throws.
     */
    public <T> void method_12784(class_2940<T> key, T initial) { entries.putIfAbsent(key.method_12713(), initial); }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) { return (T) entries.get(key.method_12713()); }

    public <T> void method_12778(class_2940<T> key, T value) { entries.put(key.method_12713(), value); }
}

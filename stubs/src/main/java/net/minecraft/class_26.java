// Stand-in for Minecraft's PersistentStateManager (intermediary class_26): states by id, as <id>.dat files in a folder.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Map<String, class_18> loadedStates = new HashMap<>();
    private final File directory;

    public class_26(File directory) {
        this.directory = directory;
    }

    private File file(String id) {
        return new File(directory, id + ".dat");
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        T state = (T) loadedStates.get(id);
        if (state == null) {
            File f = file(id);
            if (f.exists()) {
                // Only IOException is caught; Minecraft logs any exception from reading a state,
                // so any failed read falls back to the supplier.
                try {
                    state = readFunction.apply(class_2507.method_10633(f).method_10562("data"));
                } catch (IOException e) {
                    System.err.println("Error loading saved data " + id + ": " + e);
                }
            }
            if (state == null) state = supplier.get();
            loadedStates.put(id, state);
        }
        return state;
    }

    public void method_125() {
        directory.mkdirs();
        loadedStates.forEach((id, state) -> state.method_17919(file(id)));
    }
}

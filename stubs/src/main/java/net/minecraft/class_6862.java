// Stand-in for Minecraft's TagKey (intermediary class_6862).
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) { return new class_6862<>(registry, id); }

    /** Whether the data pack's data/<ns>/tags/<registry>s/<path>.json (on the class path) lists the entry. */
    public boolean contains(class_2960 entry) {
        String file = "data/" + comp_327.method_12836() + "/tags/" + comp_326.method_29177().method_12832() + "s/" + comp_327.method_12832() + ".json";
        try (InputStream in = class_6862.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) return false;
            // Reads one class-path file's plain ids; Minecraft also merges tag files across data
            // packs and expands "#" tag references.
            for (var value : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
                if (new class_2960(value.getAsString()).equals(entry)) return true;
            }
            return false;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

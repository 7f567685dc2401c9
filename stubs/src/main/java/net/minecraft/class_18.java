// Stand-in for Minecraft's PersistentState (intermediary class_18): data saved with the world.
package net.minecraft;

import java.io.File;
import java.io.IOException;

public abstract class class_18 {
    private boolean dirty;

    public abstract class_2487 method_75(class_2487 nbt);

    public void method_80() { dirty = true; }

    /** Writes {data: ..., DataVersion} to file when dirty. */
    public void method_17919(File file) {
        if (!dirty) return;
        class_2487 root = new class_2487();
        root.method_10566("data", method_75(new class_2487()));
        root.method_10569("DataVersion", 3465);
        try {
            class_2507.method_10634(root, file);
        } catch (IOException e) {
            System.err.println("Could not save data " + this + ": " + e);
        }
        dirty = false;
    }
}

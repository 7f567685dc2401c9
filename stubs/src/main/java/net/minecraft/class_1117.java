// Stand-in for Minecraft's TickableSoundInstance (intermediary class_1117).
package net.minecraft;

public interface class_1117 extends class_1113, class_3000 {
    boolean method_4793();
}

// Stand-in for Minecraft's Text (intermediary class_2561).
package net.minecraft;

import java.util.List;

public interface class_2561 extends com.mojang.brigadier.Message {
    static class_5250 method_43470(String text) { return new class_5250(text); }
    // No language files here: a translatable text shows its key.
    static class_5250 method_43471(String key) { return new class_5250(key); }
    static class_5250 method_43473() { return new class_5250(""); }

    class_2583 method_10866();
    List<class_2561> method_10855();
    class_5250 method_27661();
}

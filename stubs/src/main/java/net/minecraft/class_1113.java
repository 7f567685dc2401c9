// Stand-in for Minecraft's SoundInstance (intermediary class_1113).
package net.minecraft;

public interface class_1113 {
    class_2960 method_4775();

    boolean method_4786();

    float method_4781();

    enum class_1114 { field_5478 /* NONE */, field_5476 /* LINEAR */ }
}

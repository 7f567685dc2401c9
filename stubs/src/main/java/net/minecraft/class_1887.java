// Stand-in for Minecraft's Enchantment (intermediary class_1887).
package net.minecraft;

public class class_1887 {
    // the registry id, set by class_1893 (the stand-in has no enchantment registry)
    class_2960 id;
}

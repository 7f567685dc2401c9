// Stand-in for Brigadier's Message (a text an error carries; Minecraft's Text implements it).
package com.mojang.brigadier;

public interface Message {
    String getString();
}

// Stand-in for Minecraft's ServerPlayerInteractionManager (intermediary class_3225): the player's game mode.
package net.minecraft;

public class class_3225 {
    private class_1934 gameMode = class_1934.field_9215;

    public class_1934 method_14257() { return gameMode; }

    public boolean method_30118(class_1934 mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        return true;
    }
}

// Stand-in for Minecraft's KeyBinding (intermediary class_304).
package net.minecraft;

public class class_304 {
    private final int code;

    public class_304(String translationKey, int code, String category) { this.code = code; }

    public boolean method_1417(int keyCode, int scanCode) { return keyCode == code; }
}

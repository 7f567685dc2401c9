// Stand-in for Minecraft's BufferRenderer (intermediary class_286): counts what is drawn (no GPU here).
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_286 {
    public static int draws;
    public static int vertices;
    public static class_287.class_7433 last;
    public static class_2960 lastTexture;
    // The draws since the world renderer last cleared it: vertex count and texture.
    public static final java.util.List<String> drawn = new java.util.ArrayList<>();

    public static void method_43433(class_287.class_7433 buffer) {
        draws++;
        vertices += buffer.vertices().size();
        last = buffer;
        lastTexture = RenderSystem.getShaderTexture(0);
        drawn.add(buffer.vertices().size() + " vertices texture " + lastTexture);
    }
}

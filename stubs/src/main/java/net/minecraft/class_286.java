// Stand-in for Minecraft's BufferRenderer (intermediary class_286): lists what is drawn (no GPU here).
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_286 {
    // The draws since the world renderer last cleared it: vertex count and texture.
    public static final java.util.List<String> drawn = new java.util.ArrayList<>();

    public static void method_43433(class_287.class_7433 buffer) {
        drawn.add(buffer.vertices().size() + " vertices texture " + RenderSystem.getShaderTexture(0));
    }
}

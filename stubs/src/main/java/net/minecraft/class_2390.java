// Stand-in for Minecraft's DustParticleEffect (intermediary class_2390).
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 implements class_2394 {
    private final Vector3f color;
    private final float scale;

    public class_2390(Vector3f color, float scale) {
        this.color = color;
        // Kept unclamped here; Minecraft clamps the scale to 0.01 to 4.
        this.scale = scale;
    }

    @Override
    public String method_10293() {
        return String.format(java.util.Locale.ROOT, "minecraft:dust %.2f %.2f %.2f %.2f", color.x(), color.y(), color.z(), scale);
    }
}

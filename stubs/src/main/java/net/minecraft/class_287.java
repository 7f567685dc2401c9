// Stand-in for Minecraft's BufferBuilder (intermediary class_287): records vertices (no GPU here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_287 implements class_4588 {
    private final List<float[]> vertices = new ArrayList<>();
    // x y z, r g b a, u v, overlay, light, normal x y z
    private final float[] current = new float[14];

    public class_287(int initialCapacity) {
    }

    public void method_1328(class_293.class_5596 mode, class_293 format) {
        vertices.clear();
    }

    private class_4588 put(int at, float... values) {
        System.arraycopy(values, 0, current, at, values.length);
        return this;
    }

    @Override public class_4588 method_22912(double x, double y, double z) { return put(0, (float) x, (float) y, (float) z); }
    @Override public class_4588 method_1336(int red, int green, int blue, int alpha) { return put(3, red, green, blue, alpha); }
    @Override public class_4588 method_22913(float u, float v) { return put(7, u, v); }
    @Override public class_4588 method_22917(int u, int v) { return put(9, u | v << 16); }
    @Override public class_4588 method_22921(int u, int v) { return put(10, u | v << 16); }
    @Override public class_4588 method_22914(float x, float y, float z) { return put(11, x, y, z); }
    @Override public void method_1344() { vertices.add(current.clone()); }

    public class_7433 method_1326() {
        class_7433 built = new class_7433(List.copyOf(vertices));
        vertices.clear();
        return built;
    }

    // BuiltBuffer: the finished vertices of one draw.
    public record class_7433(List<float[]> vertices) {
    }
}

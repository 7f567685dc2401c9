// Stand-in for Minecraft's VertexConsumer (intermediary class_4588).
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface class_4588 {
    class_4588 method_22912(double x, double y, double z);
    class_4588 method_1336(int red, int green, int blue, int alpha);
    class_4588 method_22913(float u, float v);
    class_4588 method_22917(int u, int v);
    class_4588 method_22921(int u, int v);
    class_4588 method_22914(float x, float y, float z);
    void method_1344();

    default void method_23919(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light, float normalX, float normalY, float normalZ) {
        method_22912(x, y, z);
        method_1336((int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255));
        method_22913(u, v);
        method_22917(overlay & 0xFFFF, overlay >> 16 & 0xFFFF);
        method_22921(light & 0xFFFF, light >> 16 & 0xFFFF);
        method_22914(normalX, normalY, normalZ);
        method_1344();
    }

    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector4f v = matrix.transform(new Vector4f(x, y, z, 1.0F));
        return method_22912(v.x, v.y, v.z);
    }
}

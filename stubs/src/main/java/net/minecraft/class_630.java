// Stand-in for Minecraft's ModelPart (intermediary class_630): a tree of named parts with cuboids.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class class_630 {
    public float field_3657, field_3656, field_3655; // pivot x y z
    public float field_3654, field_3675, field_3674; // pitch yaw roll
    private final List<class_628> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<class_628> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    public class_630 method_32086(String name) {
        class_630 part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void method_22703(class_4587 matrices) {
        matrices.method_46416(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        if (field_3654 != 0.0F || field_3675 != 0.0F || field_3674 != 0.0F) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
    }

    /**
     * Every part draws here, while Minecraft's parts have a visibility flag that skips the part
     * and its children.
     */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        matrices.method_22903();
        method_22703(matrices);
        for (class_628 cuboid : cuboids) cuboid.method_32089(matrices.method_23760(), vertices, light, overlay, red, green, blue, alpha);
        for (class_630 child : children.values()) child.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        matrices.method_22909();
    }

    // Cuboid: six quads laid out on the texture as in Minecraft's box UV layout.
    public static final class class_628 {
        // Corner index bits: 1 = max x, 2 = max y, 4 = max z. Faces: down, up, west, north, east, south.
        private static final int[][] FACES = {{5, 4, 0, 1}, {3, 2, 6, 7}, {0, 4, 6, 2}, {1, 0, 2, 3}, {5, 1, 3, 7}, {4, 5, 7, 6}};
        private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}};
        private final float[] min, max, uv = new float[24];

        class_628(float[] c, int textureWidth, int textureHeight) {
            min = new float[] {c[2], c[3], c[4]};
            max = new float[] {c[2] + c[5], c[3] + c[6], c[4] + c[7]};
            float u = c[0], v = c[1], dx = c[5], dy = c[6], dz = c[7];
            float[][] rects = {{u + dz, v, dx, dz}, {u + dz + dx, v, dx, dz}, {u, v + dz, dz, dy},
                    {u + dz, v + dz, dx, dy}, {u + dz + dx, v + dz, dz, dy}, {u + 2 * dz + dx, v + dz, dx, dy}};
            for (int f = 0; f < 6; f++) {
                uv[f * 4] = rects[f][0] / textureWidth;
                uv[f * 4 + 1] = rects[f][1] / textureHeight;
                uv[f * 4 + 2] = (rects[f][0] + rects[f][2]) / textureWidth;
                uv[f * 4 + 3] = (rects[f][1] + rects[f][3]) / textureHeight;
            }
        }

        public void method_32089(class_4587.class_4665 entry, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
            Matrix4f position = entry.method_23761();
            for (int f = 0; f < 6; f++) {
                Vector3f n = entry.method_23762().transform(new Vector3f(NORMALS[f]));
                for (int k = 0; k < 4; k++) {
                    int c = FACES[f][k];
                    Vector4f p = position.transform(new Vector4f(((c & 1) != 0 ? max[0] : min[0]) / 16.0F,
                            ((c & 2) != 0 ? max[1] : min[1]) / 16.0F, ((c & 4) != 0 ? max[2] : min[2]) / 16.0F, 1.0F));
                    float u = uv[f * 4 + (k == 0 || k == 3 ? 2 : 0)], v = uv[f * 4 + (k < 2 ? 1 : 3)];
                    vertices.method_23919(p.x, p.y, p.z, red, green, blue, alpha, u, v, overlay, light, n.x, n.y, n.z);
                }
            }
        }
    }
}

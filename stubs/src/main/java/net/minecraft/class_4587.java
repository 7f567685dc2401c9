// Stand-in for Minecraft's MatrixStack (intermediary class_4587).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.add(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    public void method_46416(float x, float y, float z) {
        stack.getLast().positionMatrix.translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        class_4665 entry = stack.getLast();
        entry.positionMatrix.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0) entry.normalMatrix.scale(-1.0F);
            return;
        }
        // Uses the exact Math.cbrt here, unlike Minecraft's fast inverse cube-root approximation,
        // so normals may differ slightly.
        float f = 1 / x, g = 1 / y, h = 1 / z, i = (float) (1 / Math.cbrt(f * g * h));
        entry.normalMatrix.scale(i * f, i * g, i * h);
    }

    public void method_22907(Quaternionf rotation) {
        class_4665 entry = stack.getLast();
        entry.positionMatrix.rotate(rotation);
        entry.normalMatrix.rotate(rotation);
    }

    public void method_22903() {
        class_4665 entry = stack.getLast();
        stack.addLast(new class_4665(new Matrix4f(entry.positionMatrix), new Matrix3f(entry.normalMatrix)));
    }

    public void method_22909() {
        stack.removeLast();
    }

    public class_4665 method_23760() {
        return stack.getLast();
    }

    public static final class class_4665 {
        final Matrix4f positionMatrix;
        final Matrix3f normalMatrix;

        class_4665(Matrix4f positionMatrix, Matrix3f normalMatrix) {
            this.positionMatrix = positionMatrix;
            this.normalMatrix = normalMatrix;
        }

        public Matrix4f method_23761() {
            return positionMatrix;
        }

        public Matrix3f method_23762() {
            return normalMatrix;
        }
    }
}

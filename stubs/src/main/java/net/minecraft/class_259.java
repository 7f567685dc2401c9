// Stand-in for Minecraft's VoxelShapes (intermediary class_259).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL_CUBE = method_1081(0, 0, 0, 1, 1, 1);

    public static class_265 method_1073() { return EMPTY; }
    public static class_265 method_1077() { return FULL_CUBE; }

    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) {
        // An inverted box gives the empty shape; Minecraft throws IllegalArgumentException for it.
        return x1 < x2 && y1 < y2 && z1 < z2 ? new class_265(List.of(new class_238(x1, y1, z1, x2, y2, z2))) : EMPTY;
    }

    public static class_265 method_1084(class_265 a, class_265 b) {
        List<class_238> boxes = new ArrayList<>(a.boxes);
        boxes.addAll(b.boxes);
        return new class_265(List.copyOf(boxes));
    }
}

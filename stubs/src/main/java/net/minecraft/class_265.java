// Stand-in for Minecraft's VoxelShape (intermediary class_265): here a union of boxes.
package net.minecraft;

import java.util.List;

public class class_265 {
    final List<class_238> boxes;

    class_265(List<class_238> boxes) { this.boxes = boxes; }

    public boolean method_1110() { return boxes.isEmpty(); }

    @Override public String toString() { return "VoxelShape" + boxes; }
}

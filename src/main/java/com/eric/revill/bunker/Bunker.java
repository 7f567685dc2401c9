/*
 * Holds a bunker region as a dimension id string and two opposite block corners, and tests whether
 * a block position lies inside the box they span. The corners may be given in any order, because
 * contains works out the per-axis bounds on every call. Until a non-empty dimension and both
 * corners are set, the bunker counts as unconfigured and contains answers false.
 */
package com.eric.revill.bunker;

import net.minecraft.class_2338;

public class Bunker {
    private String dimension = "";
    private class_2338 firstCorner;
    private class_2338 secondCorner;

    /**
     * A null or empty dimension counts as unset, and the field starts empty, so a freshly built
     * Bunker is unconfigured.
     */
    public boolean isConfigured() {
        return dimension != null
                && !dimension.isEmpty()
                && firstCorner != null
                && secondCorner != null;
    }

    public boolean contains(class_2338 pos) {
        if (!isConfigured() || pos == null) {
            return false;
        }

        // Taking min and max per axis lets the corners be in either order. Bounds are inclusive,
        // so corners (5,0,5) and (2,3,9) cover x 2..5, a box 4 blocks wide. Only coordinates are
        // compared here; the stored dimension plays no part.
        int minX = Math.min(firstCorner.method_10263(), secondCorner.method_10263());
        int maxX = Math.max(firstCorner.method_10263(), secondCorner.method_10263());
        int minY = Math.min(firstCorner.method_10264(), secondCorner.method_10264());
        int maxY = Math.max(firstCorner.method_10264(), secondCorner.method_10264());
        int minZ = Math.min(firstCorner.method_10260(), secondCorner.method_10260());
        int maxZ = Math.max(firstCorner.method_10260(), secondCorner.method_10260());

        return pos.method_10263() >= minX && pos.method_10263() <= maxX
                && pos.method_10264() >= minY && pos.method_10264() <= maxY
                && pos.method_10260() >= minZ && pos.method_10260() <= maxZ;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public class_2338 getFirstCorner() {
        return firstCorner;
    }

    public void setFirstCorner(class_2338 firstCorner) {
        this.firstCorner = firstCorner;
    }

    public class_2338 getSecondCorner() {
        return secondCorner;
    }

    public void setSecondCorner(class_2338 secondCorner) {
        this.secondCorner = secondCorner;
    }
}

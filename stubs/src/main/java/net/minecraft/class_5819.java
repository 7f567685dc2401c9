// Stand-in for Minecraft's Random (intermediary class_5819).
package net.minecraft;

public interface class_5819 {
    /**
     * Backed by java.util.Random here, not by Minecraft's own generator classes.
     */
    static class_5819 method_43047() {
        java.util.Random r = new java.util.Random();
        return new class_5819() {
            public int method_43048(int bound) { return r.nextInt(bound); }
            public float method_43057() { return r.nextFloat(); }
            public double method_43058() { return r.nextDouble(); }
            public boolean method_43056() { return r.nextBoolean(); }
        };
    }

    int method_43048(int bound);
    float method_43057();
    double method_43058();
    boolean method_43056();

    default int method_39332(int min, int max) { return min + method_43048(max - min + 1); }
}

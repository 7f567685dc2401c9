// Stand-in for Minecraft's Window (intermediary class_1041): an 854x480 window at GUI scale 2, no real display.
package net.minecraft;

public class class_1041 {
    private final long handle = 1L;
    private final int width = 854, height = 480;
    private final double scaleFactor = 2.0;

    public long method_4490() { return handle; }
    public int method_4486() { return (int) Math.ceil(width / scaleFactor); }
    public int method_4502() { return (int) Math.ceil(height / scaleFactor); }
}

// Stand-in for Minecraft's NativeImage (intermediary class_1011): pixels kept in an int array.
package net.minecraft;

public class class_1011 {
    private final int width, height;
    private final int[] pixels;

    public class_1011(class_1012 format, int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public int method_4307() {
        return width;
    }

    public int method_4323() {
        return height;
    }

    public void method_4305(int x, int y, int color) {
        pixels[x + y * width] = color;
    }

    public enum class_1012 { field_4997 /* RGBA */ }
}

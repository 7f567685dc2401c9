// Stand-in for Minecraft's Style (intermediary class_2583).
package net.minecraft;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, false);
    private final class_5251 color;
    private final boolean bold;

    private class_2583(class_5251 color, boolean bold) { this.color = color; this.bold = bold; }

    public class_2583 method_27703(class_5251 c) { return new class_2583(c, bold); }
    public class_2583 method_10982(Boolean b) { return new class_2583(color, b != null && b); }
    public class_2583 method_27706(class_124 f) {
        // Formats other than colors and bold are ignored, unlike Minecraft.
        return f.method_543() ? method_27703(class_5251.method_27718(f)) : f == class_124.field_1067 ? method_10982(true) : this;
    }
}

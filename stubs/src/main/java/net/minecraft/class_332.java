// Stand-in for Minecraft's DrawContext (intermediary class_332): records what is drawn instead of drawing pixels.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.joml.Vector3f;

public class class_332 {
    // One drawn thing, in window coordinates (the pose already applied): kind is text, fill, texture or item.
    public record Drawn(String kind, int x, int y, int width, int height, int color, String text) {
        @Override public String toString() {
            return kind + " " + x + "," + y + (width > 0 ? " " + width + "x" + height : "")
                    + (kind.equals("fill") || kind.equals("text") ? String.format(" #%08X", color) : "") + (text.isEmpty() ? "" : " " + text);
        }
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final class_4587 matrices = new class_4587();
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final int width, height;

    public class_332(int width, int height) { this.width = width; this.height = height; }

    public int method_51421() { return width; }
    public int method_51443() { return height; }
    public class_4587 method_51448() { return matrices; }

    private void record(String kind, float x1, float y1, float x2, float y2, int color, String text) {
        Vector3f a = matrices.method_23760().method_23761().transformPosition(new Vector3f(x1, y1, 0));
        Vector3f b = matrices.method_23760().method_23761().transformPosition(new Vector3f(x2, y2, 0));
        int l = Math.round(Math.min(a.x, b.x)), t = Math.round(Math.min(a.y, b.y));
        int r = Math.round(Math.max(a.x, b.x)), bo = Math.round(Math.max(a.y, b.y));
        int[] s = scissors.peek();
        // A draw is dropped only when it lies wholly outside the innermost scissor. One that is
        // partly inside is recorded whole, while Minecraft clips it to the scissor rectangle.
        if (s != null && (r <= s[0] || l >= s[2] || bo <= s[1] || t >= s[3])) return;
        drawn.add(new Drawn(kind, l, t, r - l, bo - t, color, text));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        if (x1 != x2 && y1 != y2) record("fill", x1, y1, x2, y2, color, "");
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record("texture", x, y, x + width, y + height, -1, texture.toString());
    }

    // The region is scaled to fill width x height; only where it is drawn is recorded.
    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        method_25290(texture, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        int[] s = scissors.peek();
        scissors.push(s == null ? new int[]{x1, y1, x2, y2}
                : new int[]{Math.max(x1, s[0]), Math.max(y1, s[1]), Math.min(x2, s[2]), Math.min(y2, s[3])});
    }

    public void method_44380() { scissors.poll(); }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        if (text == null) return 0;
        int w = renderer.method_1727(text);
        record("text", x, y, x + w, y + renderer.field_2000, (color & 0xFC000000) == 0 ? color | 0xFF000000 : color, text);
        return x + w + (shadow ? 1 : 0);
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        return method_51433(renderer, text, x, y, color, true);
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        return method_51439(renderer, text, x, y, color, true);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_51439(renderer, text, centerX - renderer.method_27525(text) / 2, y, color, true);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) record("item", x, y, x + 16, y + 16, -1, String.valueOf(class_7923.field_41178.method_10221(stack.method_7909())));
    }

    /**
     * Only the stack count is drawn here. Minecraft also draws the durability bar for damaged
     * items and the cooldown overlay.
     */
    public void method_51431(class_327 renderer, class_1799 stack, int x, int y) {
        if (stack.method_7947() != 1 && !stack.method_7960()) {
            String count = String.valueOf(stack.method_7947());
            method_51433(renderer, count, x + 19 - 2 - renderer.method_1727(count), y + 6 + 3, 0xFFFFFF, true);
        }
    }
}

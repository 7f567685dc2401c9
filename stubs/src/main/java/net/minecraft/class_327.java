// Stand-in for Minecraft's TextRenderer (intermediary class_327): 6 px a character, 9 px a line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_327 {
    public final int field_2000 = 9;
    // Texts drawn into the world (labels), in world coordinates, until the frame's reader clears them.
    public final List<String> worldTexts = new ArrayList<>();

    public enum class_6415 { field_33994 }

    public int method_1727(String text) {
        int chars = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) i++;
            else chars++;
        }
        return chars * 6;
    }

    public int method_27525(class_2561 text) { return method_1727(text.getString()); }

    public String method_27523(String text, int maxWidth) {
        int end = 0;
        while (end < text.length() && method_1727(text.substring(0, end + 1)) <= maxWidth) end++;
        return text.substring(0, end);
    }

    /**
     * Nothing is drawn here: the shadow, vertex consumers, layer type, background colour and light
     * are ignored, and only the text and its transformed position are recorded. Minecraft instead
     * emits glyph quads for the text.
     */
    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        Vector3f p = matrix.transformPosition(new Vector3f(x, y, 0));
        worldTexts.add(String.format("%s at %.2f %.2f %.2f #%06X", text.getString(), p.x, p.y, p.z, color & 0xFFFFFF));
        return (int) x + method_27525(text);
    }
}

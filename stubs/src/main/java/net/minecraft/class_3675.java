// Stand-in for Minecraft's InputUtil (intermediary class_3675): key state comes from the console, not a keyboard.
package net.minecraft;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_3675 {
    // GLFW codes of the keys held down now.
    public static final Set<Integer> HELD = new HashSet<>();
    private static final Map<String, Integer> NAMED = Map.ofEntries(Map.entry("escape", 256), Map.entry("enter", 257),
            Map.entry("tab", 258), Map.entry("backspace", 259), Map.entry("delete", 261), Map.entry("right", 262),
            Map.entry("left", 263), Map.entry("down", 264), Map.entry("up", 265), Map.entry("home", 268), Map.entry("end", 269),
            Map.entry("left.shift", 340), Map.entry("right.shift", 344), Map.entry("left.control", 341), Map.entry("space", 32));

    public static boolean method_15987(long handle, int code) { return HELD.contains(code); }

    // "key.keyboard.o" -> O (79); letters and digits are their ASCII upper-case codes; -1 when unknown.
    public static class_306 method_15981(String translationKey) {
        String name = translationKey.substring(translationKey.lastIndexOf("keyboard.") + 9);
        Integer code = NAMED.get(name);
        if (code == null && name.length() == 1 && Character.isLetterOrDigit(name.charAt(0))) code = (int) Character.toUpperCase(name.charAt(0));
        return new class_306(translationKey, code == null ? -1 : code);
    }

    public record class_306(String name, int code) {
        public int method_1444() { return code; }
    }
}

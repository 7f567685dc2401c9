// Stand-in for Minecraft's MutableText (intermediary class_5250).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String content;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String content) { this.content = content; }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(content);
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }
    @Override public class_2583 method_10866() { return style; }
    @Override public List<class_2561> method_10855() { return siblings; }
    @Override public class_5250 method_27661() {
        class_5250 t = new class_5250(content);
        t.style = style;
        t.siblings.addAll(siblings);
        return t;
    }

    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; }
    public class_5250 method_10862(class_2583 s) { style = s; return this; }
    public class_5250 method_27694(UnaryOperator<class_2583> f) { return method_10862(f.apply(style)); }
    public class_5250 method_27692(class_124 f) { return method_10862(style.method_27706(f)); }
    public class_5250 method_27695(class_124... fs) {
        for (class_124 f : fs) method_27692(f);
        return this;
    }

    /**
     * This returns the plain text, where Minecraft's toString gives a debug form of the content.
     */
    @Override public String toString() { return getString(); }
}

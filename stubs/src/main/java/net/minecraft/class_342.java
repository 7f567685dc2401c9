// Stand-in for Minecraft's TextFieldWidget (intermediary class_342): an editable line of text with a cursor.
package net.minecraft;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) method_1852(text);
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = this.text.length();
    }

    public String method_1882() { return text; }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    public void method_1867(String added) {
        String filtered = added.chars().filter(c -> c >= 32 && c != 127 && c != '\u00a7')
                .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
        int room = maxLength - text.length();
        if (filtered.length() > room) filtered = filtered.substring(0, Math.max(0, room));
        text = text.substring(0, cursor) + filtered + text.substring(cursor);
        cursor += filtered.length();
    }

    @Override public boolean method_25400(char chr, int modifiers) {
        if (!method_25370()) return false;
        method_1867(Character.toString(chr));
        return true;
    }

    /**
     * Only single-character Backspace and Delete, Left, Right, Home and End are handled, and
     * modifiers are ignored. Minecraft also handles Shift selection, Control word steps, and copy,
     * cut, paste and select-all.
     */
    @Override public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!method_25370()) return false;
        switch (keyCode) {
            case 259 -> { if (cursor > 0) { text = text.substring(0, cursor - 1) + text.substring(cursor); cursor--; } }
            case 261 -> { if (cursor < text.length()) text = text.substring(0, cursor) + text.substring(cursor + 1); }
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 262 -> cursor = Math.min(text.length(), cursor + 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = text.length();
            default -> { return false; }
        }
        return true;
    }

    @Override public boolean method_25402(double mouseX, double mouseY, int button) {
        return method_25405(mouseX, mouseY);
    }

    @Override protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        context.method_25294(x - 1, y - 1, x + field_22758 + 1, y + field_22759 + 1, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(x, y, x + field_22758, y + field_22759, 0xFF000000);
        int textY = y + (field_22759 - 8) / 2;
        if (text.isEmpty() && !method_25370() && placeholder != null) {
            context.method_51439(textRenderer, placeholder, x + 4, textY, 0x707070, true);
        } else {
            // The cursor shows as an underscore at any position and never blinks, and the text is
            // neither scrolled nor cut to the box width, unlike Minecraft.
            context.method_51433(textRenderer, method_25370() ? text.substring(0, cursor) + "_" + text.substring(cursor) : text,
                    x + 4, textY, 0xE0E0E0, true);
        }
    }
}

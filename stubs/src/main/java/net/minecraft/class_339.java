// Stand-in for Minecraft's ClickableWidget (intermediary class_339): a widget with a box, a message and focus.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    protected int field_22758, field_22759;
    private int field_22760, field_22761;
    private class_2561 message;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.field_22760 = x;
        this.field_22761 = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() { return field_22760; }
    public int method_46427() { return field_22761; }
    public void method_25355(class_2561 message) { this.message = message; }
    public class_2561 method_25369() { return message; }

    /**
     * Drawing goes straight to method_48579, with no visibility check or hover tracking, unlike
     * Minecraft.
     */
    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    public void method_25348(double mouseX, double mouseY) {}

    /**
     * There is no active or visible check and no click sound here, unlike Minecraft, so any left
     * click inside the box reaches method_25348.
     */
    @Override public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 || !method_25405(mouseX, mouseY)) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    @Override public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= field_22760 && mouseY >= field_22761
                && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759;
    }

    @Override public void method_25365(boolean focused) { this.focused = focused; }
    @Override public boolean method_25370() { return focused; }
}

// Stand-in for Minecraft's ButtonWidget (intermediary class_4185).
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

    public void method_25306() { onPress.onPress(this); }

    @Override public void method_25348(double mouseX, double mouseY) { method_25306(); }

    /**
     * The press fires with no check that the button is active or visible and plays no click sound,
     * unlike Minecraft.
     */
    @Override public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 257 && keyCode != 32 && keyCode != 335) return false;
        method_25306();
        return true;
    }

    /**
     * A flat grey fill stands in for Minecraft's button texture, which changes when the button is
     * hovered or disabled.
     */
    @Override protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        class_327 tr = class_310.method_1551().field_1772;
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0xFF6F6F6F);
        context.method_27534(tr, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, 0xFFFFFF);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        public class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress); }
    }
}

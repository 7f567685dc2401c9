// Stand-in for Minecraft's InGameHud (intermediary class_329).
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_329 {
    private static final class_2960 WIDGETS = new class_2960("textures/gui/widgets.png");
    private final class_310 client;

    public class_329(class_310 client) { this.client = client; }

    /**
     * Only the hotbar background, the nine slot items and the HUD callback are drawn. Minecraft's
     * HUD also draws the crosshair, the status bars, the selected-slot highlight and more.
     */
    public void method_1753(class_332 context, float tickDelta) {
        if (client.field_1690.field_1842 || client.field_1724 == null) return;
        class_1657 player = client.field_1724;
        int center = context.method_51421() / 2, y = context.method_51443() - 22;
        context.method_25290(WIDGETS, center - 91, y, 0, 0, 182, 22, 256, 256);
        for (int i = 0; i < 9; i++)
            method_1762(context, center - 90 + i * 20 + 2, context.method_51443() - 16 - 3, tickDelta, player, player.method_31548().method_5438(i), i + 1);
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
    }

    private void method_1762(class_332 context, int x, int y, float tickDelta, class_1657 player, class_1799 stack, int seed) {
        if (stack.method_7960()) return;
        context.method_51427(stack, x, y);
        context.method_51431(client.field_1772, stack, x, y);
    }
}

// Stand-in for Minecraft's ClientPlayerInteractionManager (intermediary class_636): game mode and screen handler clicks.
package net.minecraft;

public class class_636 {
    private final class_310 client;
    private class_1934 gameMode = class_1934.field_9215;

    public class_636(class_310 client) { this.client = client; }

    public class_1934 method_2920() { return gameMode; }
    public void method_2907(class_1934 gameMode) { this.gameMode = gameMode; }

    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        if (player.field_7512 == null || player.field_7512.field_7763 != syncId) return;
        player.field_7512.method_7593(slotId, button, actionType, player);
        // The click runs on the server player directly, or not at all when no hook is set, rather
        // than going out as a click packet.
        client.method_1562().runOnServer(p -> {
            if (p.field_7512 != null && p.field_7512.field_7763 == syncId && !p.method_7325()) p.field_7512.method_7593(slotId, button, actionType, p);
        });
    }

    public void method_2900(int syncId, int buttonId) {
        client.method_1562().runOnServer(p -> {
            if (p.field_7512 != null && p.field_7512.field_7763 == syncId && !p.method_7325() && p.field_7512.method_7597(p))
                p.field_7512.method_7604(p, buttonId);
        });
    }
}

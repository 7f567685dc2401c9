// Stand-in for Minecraft's GameRenderer (intermediary class_757): one frame of world, HUD and screen.
package net.minecraft;

import org.joml.Matrix4f;

public class class_757 {
    private static final class_5944 POSITION_TEX = new class_5944();
    private static final class_5944 POSITION_TEX_COLOR = new class_5944();
    private final class_310 client;
    private final class_4184 camera = new class_4184();
    // What the last frame drew on screen (HUD and open screen).
    public class_332 lastFrame;

    public class_757(class_310 client) { this.client = client; }

    public static class_5944 method_34542() { return POSITION_TEX; }
    public static class_5944 method_34543() { return POSITION_TEX_COLOR; }

    public class_4184 method_19418() { return camera; }

    public void method_3192(float tickDelta, long startTime, boolean tick) {
        class_1041 window = client.method_22683();
        class_332 context = new class_332(window.method_4486(), window.method_4502());
        if (client.field_1687 != null && client.field_1724 != null) {
            method_3188(tickDelta, startTime, new class_4587());
            client.field_1705.method_1753(context, tickDelta);
        }
        if (client.field_1755 != null) client.field_1755.method_25394(context, (int) client.mouseX, (int) client.mouseY, tickDelta);
        lastFrame = context;
    }

    /**
     * Always first person on the player, with an identity projection; Minecraft uses the
     * perspective option, the camera entity and a real projection matrix.
     */
    public void method_3188(float tickDelta, long limitTime, class_4587 matrices) {
        camera.method_19321(client.field_1687, client.field_1724, false, false, tickDelta);
        client.field_1769.method_22710(matrices, tickDelta, limitTime, false, camera, this, new Matrix4f());
    }
}

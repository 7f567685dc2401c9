// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): the local player as the client sees it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    private final class_310 client;
    public final class_634 field_3944;

    public class_746(class_310 client, class_638 world, class_634 networkHandler, GameProfile profile) {
        super(world, world.method_43126(), 0, profile);
        this.client = client;
        this.field_3944 = networkHandler;
    }

    @Override public boolean method_7325() { return client.field_1761.method_2920() == class_1934.field_9219; }
    @Override public boolean method_7337() { return client.field_1761.method_2920() == class_1934.field_9220; }

    // Tells the server the screen closed, then closes it here.
    @Override public void method_7346() {
        if (field_7512 != null) {
            int syncId = field_7512.field_7763;
            field_3944.runOnServer(p -> {
                if (p.field_7512 != null && p.field_7512.field_7763 == syncId) p.method_7346();
            });
        }
        method_3137();
    }

    public void method_3137() {
        super.method_7346();
        client.method_1507(null);
    }
}

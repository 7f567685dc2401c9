// Stand-in for Minecraft's EnderPearlEntity (intermediary class_1684).
package net.minecraft;

public class class_1684 extends class_1676 {
    public class_1684(class_1299<? extends class_1684> type, class_1937 world) { super(type, world); }

    public class_1684(class_1937 world, class_1309 owner) {
        this(class_1299.field_6082, world);
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        method_7432(owner);
    }

    // On landing the thrower is moved to the pearl and takes 5 fall damage; the pearl is removed.
    @Override
    protected void method_7488(class_239 hitResult) {
        if (!method_37908().field_9236 && !method_31481()) {
            if (method_24921() instanceof class_3222 player && player.method_37908() == method_37908()) {
                player.method_14251(player.method_51469(), method_23317(), method_23318(), method_23321(), player.method_36454(), player.method_36455());
                player.field_6017 = 0f;
                player.method_5643(player.method_51469().method_48963().method_48827(), 5f);
            }
            method_31472();
        }
    }
}

// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public final class_3225 field_13974 = new class_3225();
    public class_3244 field_13987;
    private int field_13998;
    private class_5321<class_1937> spawnPointDimension = class_1937.field_25179;
    private class_2338 spawnPointPosition;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, world.method_43126(), 0f, profile);
        field_13995 = server;
    }

    @Override public MinecraftServer method_5682() { return field_13995; }
    public class_3218 method_51469() { return (class_3218) method_37908(); }
    @Override public int method_5691() { return field_13995.method_3835(method_7334()); }

    @Override public boolean method_7325() { return field_13974.method_14257() == class_1934.field_9219; }
    @Override public boolean method_7337() { return field_13974.method_14257() == class_1934.field_9220; }

    public boolean method_7336(class_1934 mode) {
        if (!field_13974.method_30118(mode)) return false;
        mode.method_8382(field_7503);
        return true;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[" + (overlay ? "actionbar" : "chat") + " -> " + method_7334().getName() + "] " + message.getString());
    }

    // A sound only this player hears.
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.printf("[sound] %s at %.1f %.1f %.1f%n", sound.method_14833(), method_23317(), method_23318(), method_23321());
    }

    public class_2338 method_26280() { return spawnPointPosition; }
    public class_5321<class_1937> method_26281() { return spawnPointDimension; }
    public void method_26284(class_5321<class_1937> dimension, class_2338 pos, float angle, boolean forced, boolean sendMessage) {
        // The angle, forced and message flags are ignored; Minecraft keeps the first two and may
        // send a spawn-set message.
        spawnPointDimension = pos == null ? class_1937.field_25179 : dimension;
        spawnPointPosition = pos;
    }

    // Moves the player, into another world if needed (the old world drops it on its next tick).
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        method_5808(x, y, z, yaw, pitch);
        if (world != method_37908()) {
            method_5866(world);
            world.method_8649(this);
        }
    }

    // Opens the handler on the server and sends the client its sync id, type, title and any extended data.
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != null) method_7346();
        field_13998 = field_13998 % 100 + 1;
        class_1703 handler = factory.createMenu(field_13998, field_7514, this);
        // No message here; Minecraft tells a spectator who gets no handler that they cannot open
        // the container.
        if (handler == null) return OptionalInt.empty();
        class_2540 buf = new class_2540();
        buf.method_10804(field_13998);
        buf.method_10812(class_7923.field_41187.method_10221(handler.method_17358()));
        buf.method_10814(factory.method_5476().getString());
        if (factory instanceof ExtendedScreenHandlerFactory extended) extended.writeScreenOpeningData(this, buf);
        field_7512 = handler;
        field_13987.sendPacket(class_3244.OPEN_SCREEN, buf);
        return OptionalInt.of(field_13998);
    }

    @Override
    public void method_7346() {
        if (field_7512 != null) field_13987.sendPacket(class_3244.CLOSE_SCREEN, new class_2540().method_10804(field_7512.field_7763));
        method_14247();
    }

    public void method_14247() {
        if (field_7512 != null) field_7512.method_7595(this);
        // Set to null here; Minecraft returns to the player's own inventory handler.
        field_7512 = null;
    }

    @Override
    public void method_6078(class_1282 source) {
        class_2561 message = source.method_5506(this);
        // Broadcast always; Minecraft checks the showDeathMessages game rule and team visibility
        // first.
        for (class_3222 p : field_13995.method_3760().method_14571()) p.method_7353(message, false);
        super.method_6078(source);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("playerGameType", field_13974.method_14257().method_8379());
        nbt.method_10569("foodLevel", field_7493.method_7586());
        nbt.method_10556("flying", field_7503.field_7479);
        nbt.method_10566("Inventory", field_7514.method_7384(new class_2499()));
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        method_7336(class_1934.values()[nbt.method_10550("playerGameType")]);
        field_7493.method_7580(nbt.method_10545("foodLevel") ? nbt.method_10550("foodLevel") : 20);
        field_7503.field_7479 = nbt.method_10577("flying") && field_7503.field_7478;
        field_7514.method_7397(nbt.method_10554("Inventory", 10));
    }
}

// Stand-in for Minecraft's ServerWorld (intermediary class_3218).
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;
    private final File entitiesFile;

    /** dataDir: where this world's persistent states are saved. */
    public class_3218(MinecraftServer server, class_5321<class_1937> key, Path dataDir) {
        super(key, false);
        this.server = server;
        this.persistentStateManager = new class_26(dataDir.toFile());
        this.entitiesFile = dataDir.resolveSibling("entities.dat").toFile();
    }

    /** Saves the entities other than players with their NBT, as Minecraft saves them with the chunks. */
    public void saveEntities() {
        class_2499 list = new class_2499();
        for (class_1297 entity : entities.values()) {
            class_2487 nbt = new class_2487();
            if (!(entity instanceof class_1657) && entity.method_5662(nbt)) list.add(nbt);
        }
        class_2487 root = new class_2487();
        root.method_10566("Entities", list);
        entitiesFile.getParentFile().mkdirs();
        try {
            class_2507.method_10634(root, entitiesFile);
        } catch (IOException e) {
            System.err.println("Could not save the entities of " + key.method_29177() + ": " + e);
        }
    }

    /** Adds the saved entities back to the world, as their chunks load. */
    public void loadEntities() {
        if (!entitiesFile.exists()) return;
        try {
            class_2499 list = class_2507.method_10633(entitiesFile).method_10554("Entities", 10);
            for (int i = 0; i < list.size(); i++) class_1299.method_5892(list.method_10602(i), this).ifPresent(this::method_8649);
        } catch (IOException e) {
            System.err.println("Could not load the entities of " + key.method_29177() + ": " + e);
        }
    }

    @Override
    public MinecraftServer method_8503() { return server; }

    @Override
    public class_3218 method_8410() { return this; }

    public class_26 method_17983() { return persistentStateManager; }

    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; }

    public class_1266 method_8404(class_2338 pos) { return new class_1266(); }

    @Override
    public boolean method_8649(class_1297 entity) {
        super.method_8649(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        if (!entity.method_31481() && !(entity instanceof class_1657)) System.out.printf("[entity] #%d %s at %.1f %.1f %.1f%n", entity.method_5628(),
                entity instanceof class_1542 item ? item.method_6983() : class_1299.method_5890(entity.method_5864()).method_12832(),
                entity.method_23317(), entity.method_23318(), entity.method_23321());
        // Always true; Minecraft returns false for a removed entity or a UUID already in the
        // world.
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<class_3222> method_18456() {
        return (List<class_3222>) super.method_18456();
    }

    public Iterable<class_1297> method_27909() { return new ArrayList<>(entities.values()); }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.printf("[particle] %s at %.1f %.1f %.1f x%d%n", particle.method_10293(), x, y, z, count);
        // Returns the count asked for; Minecraft returns how many players it sent the particles
        // to.
        return count;
    }
}

// Stand-in for Minecraft's ServerWorld (intermediary class_3218).
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;
    private final class_8109 damageSources = new class_8109();

    /** dataDir: where this world's persistent states are saved. */
    public class_3218(MinecraftServer server, class_5321<class_1937> key, Path dataDir) {
        super(key, false);
        this.server = server;
        this.persistentStateManager = new class_26(dataDir.toFile());
    }

    @Override
    public MinecraftServer method_8503() { return server; }

    @Override
    public class_3218 method_8410() { return this; }

    public class_26 method_17983() { return persistentStateManager; }

    public class_8109 method_48963() { return damageSources; }

    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; }

    public class_1266 method_8404(class_2338 pos) { return new class_1266(); }

    @Override
    public boolean method_8649(class_1297 entity) {
        super.method_8649(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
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
        return count;
    }
}

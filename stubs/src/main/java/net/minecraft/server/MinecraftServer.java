// Stand-in for Minecraft's MinecraftServer (the integrated server of the stand-in game).
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7157;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_2170 commandManager;
    private int ticks;

    /** Worlds live under runDirectory/world (persistent states in world/data, world/DIM-1/data, world/DIM1/data). */
    public MinecraftServer(Path runDirectory) {
        Path save = runDirectory.resolve("world");
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, save.resolve("data")));
        worlds.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180, save.resolve("DIM-1/data")));
        worlds.put(class_1937.field_25181, new class_3218(this, class_1937.field_25181, save.resolve("DIM1/data")));
    }

    /** Builds the command tree (firing command registration), fires SERVER_STARTED, then loads the worlds' saved entities. */
    public void start() {
        commandManager = new class_2170(class_2170.class_5364.field_25421, new class_7157());
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
        worlds.values().forEach(class_3218::loadEntities);
    }

    public class_3324 method_3760() { return playerManager; }

    public class_2170 method_3734() { return commandManager; }

    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

    public Iterable<class_3218> method_3738() { return worlds.values(); }

    public int method_3780() { return ticks; }

    public int method_3835(com.mojang.authlib.GameProfile profile) {
        return playerManager.getOpLevel(profile.getId());
    }

    /** Queues the task for the server thread; runTasks() runs it. */
    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /** One server tick: queued tasks, every world (then its END_WORLD_TICK), then END_SERVER_TICK. */
    public void tick() {
        ticks++;
        runTasks();
        for (class_3218 world : worlds.values()) {
            world.tick();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Fires SERVER_STOPPING, runs what is queued, then saves every world's persistent states. */
    public void shutdown() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        runTasks();
        for (class_3218 world : worlds.values()) {
            world.method_17983().method_125();
            world.saveEntities();
        }
    }
}

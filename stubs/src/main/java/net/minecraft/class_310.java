// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the local client, one per process.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    public final class_761 field_1769 = new class_761(this);
    public final class_757 field_1773 = new class_757(this);
    public final class_329 field_1705 = new class_329(this);
    // Mouse position in scaled window coordinates (the console's last click).
    public double mouseX, mouseY;
    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();
    private final class_1060 textureManager = new class_1060();
    private final class_3300 resourceManager = new class_3304();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static class_310 method_1551() { return INSTANCE; }

    public class_1041 method_22683() { return window; }
    public class_1144 method_1483() { return soundManager; }
    public class_1060 method_1531() { return textureManager; }
    public class_3300 method_1478() { return resourceManager; }
    public class_634 method_1562() { return field_1724 == null ? null : field_1724.field_3944; }

    // Frame time in ticks: the stand-in draws one frame per tick.
    public float method_1534() { return 1.0F; }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        // Null stays null here; Minecraft shows the title screen without a world, or the death
        // screen for a dead player.
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    /**
     * Always queued for runTasks; Minecraft runs it at once when called on its own thread outside
     * its task loop.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public void method_1574() {
        if (field_1755 != null) field_1755.method_25393();
        soundManager.method_18670(false);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void method_1523(boolean tick) { field_1773.method_3192(1.0F, System.nanoTime(), tick); }
}

// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): who runs a command, from where, with what level.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    public static final SimpleCommandExceptionType field_9823 = new SimpleCommandExceptionType(class_2561.method_43470("A player is required to run this command here"));
    private final MinecraftServer server;
    private final class_243 position;
    private final class_1297 entity;
    private final int level;

    /** entity: null for the server console. */
    public class_2168(MinecraftServer server, class_243 position, class_1297 entity, int level) {
        this.server = server;
        this.position = position;
        this.entity = entity;
        this.level = level;
    }

    public MinecraftServer method_9211() { return server; }

    public class_243 method_9222() { return position; }

    public boolean method_9259(int level) { return this.level >= level; }

    public class_3222 method_44023() { return entity instanceof class_3222 p ? p : null; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 p) return p;
        throw field_9823.create();
    }

    /**
     * broadcastToOps is ignored in this stub; Minecraft also relays the feedback to other
     * operators when it is true.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        send(feedback.get());
    }

    public void method_9213(class_2561 message) {
        send(message);
    }

    private void send(class_2561 text) {
        if (entity instanceof class_3222 p) p.method_7353(text, false);
        else if (entity == null) System.out.println("[server] " + text.getString());
    }
}

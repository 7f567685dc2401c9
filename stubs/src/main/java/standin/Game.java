// The stand-in host's game: loads the mods on the class path, runs an integrated server with the local client, and reads the console.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1548;
import net.minecraft.class_1684;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2168;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.class_8110;
import net.minecraft.class_8111;
import net.minecraft.server.MinecraftServer;

/**
 * Runs the mods' server and client on one thread: the constructor calls the main and then the
 * client entrypoints listed in every fabric.mod.json on the class path, starts the server and
 * joins the local player, and run turns a console line into a verb or a chat command. Minecraft
 * runs the integrated server on its own thread and sends packets over a connection; here packets
 * are tasks in two queues that pump delivers, and syncClient copies the client's view straight
 * from the server player.
 */
public final class Game {
    public final MinecraftServer server;
    public final class_310 client = class_310.method_1551();
    public final CommandDispatcher<FabricClientCommandSource> clientCommands = new CommandDispatcher<>();
    private final FabricClientCommandSource clientSource = new FabricClientCommandSource() {};
    public class_3222 player;
    private final Deque<Runnable> toServer = new ArrayDeque<>();
    private final Deque<Runnable> toClient = new ArrayDeque<>();
    private boolean stopped;

    /** Loads the mods (main, then client entrypoints), starts the server and joins the local player at op level 4. */
    public Game(Path runDir) throws Exception {
        System.setProperty("standin.runDir", runDir.toString());
        Class.forName("net.minecraft.class_1802"); // Minecraft's bootstrap: the vanilla blocks and items are registered first
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Game.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        for (Object entrypoint : entrypoints(mods, "main")) ((ModInitializer) entrypoint).onInitialize();
        for (Object entrypoint : entrypoints(mods, "client")) ((ClientModInitializer) entrypoint).onInitializeClient();
        ClientCommandRegistrationCallback.EVENT.invoker().register(clientCommands, new class_7157());
        server = new MinecraftServer(FabricLoader.getInstance().getGameDir());
        server.start();
        player = join("Player", 4);
        pump();
    }

    private static List<Object> entrypoints(List<JsonObject> mods, String kind) throws Exception {
        List<Object> result = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(kind)) continue;
            for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                // Each entry must be a plain class name; Fabric Loader also accepts objects with
                // an adapter and a value, and Class::member references, neither of which loads
                // here.
                result.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return result;
    }

    /** A player joins the overworld's spawn; the first one is the local client's player. */
    public class_3222 join(String name, int opLevel) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        server.method_3760().setOpLevel(profile.getId(), opLevel);
        class_3218 world = server.method_30002();
        class_3222 joined = new class_3222(server, world, profile);
        class_3244 handler = new class_3244(joined);
        if (player == null) {
            class_634 connection = new class_634();
            // Nothing is serialized: a sent packet becomes a task in toServer or toClient that
            // runs at the next pump, where Minecraft sends it over a network connection.
            connection.sink = (channel, buf) -> toServer.add(() -> receiveOnServer(joined, channel, buf));
            connection.serverActions = action -> toServer.add(() -> action.accept(joined));
            handler.sink = (channel, buf) -> toClient.add(() -> connection.receive(channel, buf));
            client.field_1761 = new class_636(client);
            client.field_1687 = new class_638(world.method_27983());
            client.field_1724 = new class_746(client, client.field_1687, connection, profile);
            ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, connection::sendPacket, client);
        }
        server.method_3760().method_14570(joined);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, handler::sendPacket, server);
        return joined;
    }

    private void receiveOnServer(class_3222 from, class_2960 channel, class_2540 buf) {
        ServerPlayNetworking.PlayChannelHandler receiver = ServerPlayNetworking.RECEIVERS.get(channel);
        if (receiver != null) receiver.receive(server, from, from.field_13987, buf, from.field_13987::sendPacket);
    }

    /** Delivers what waits on either side and runs queued tasks until nothing is left, then mirrors the server's player to the client. */
    public void pump() {
        do {
            while (!toServer.isEmpty()) toServer.poll().run();
            server.runTasks();
            while (!toClient.isEmpty()) toClient.poll().run();
            client.runTasks();
        } while (!toServer.isEmpty() || !toClient.isEmpty());
        syncClient();
    }

    /**
     * Copies dimension, position, rotation, health, game mode, inventory and selected slot
     * straight from the server player; Minecraft sends these to the client in packets.
     */
    private void syncClient() {
        class_746 local = client.field_1724;
        if (local == null) return;
        if (client.field_1687.method_27983() != player.method_37908().method_27983()) {
            client.field_1687 = new class_638(player.method_37908().method_27983());
            local.method_5866(client.field_1687);
        }
        local.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
        local.method_6033(player.method_6032());
        client.field_1761.method_2907(player.field_13974.method_14257());
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            local.method_31548().method_5447(slot, player.method_31548().method_5438(slot).method_7972());
        }
        local.method_31548().field_7545 = player.method_31548().field_7545;
        for (class_3222 other : server.method_3760().method_14571()) {
            if (other != player && other.method_37908().method_27983() == client.field_1687.method_27983()) {
                // The server's own player objects go into the client world; Minecraft spawns
                // separate client-side entities for other players.
                client.field_1687.method_2942(other.method_5628(), other);
            } else if (client.field_1687.getEntityById(other.method_5628()) == other) {
                client.field_1687.method_2945(other.method_5628(), class_1297.class_5529.field_26999);
            }
        }
    }

    /** One game tick: the server's, then the client's with one frame. */
    public void tick() {
        // Server tick, pump, client tick and a frame follow in strict order; in Minecraft the
        // integrated server ticks on its own thread and frames are not bound to ticks.
        server.tick();
        pump();
        client.method_1574();
        client.method_1523(true);
        pump();
    }

    /** A chat line of the local player: the client's commands first, the server's when the client does not know it. */
    public void chat(class_3222 as, String line) {
        String command = line.substring(1);
        if (as == player && clientCommands.knows(command, clientSource)) {
            try {
                clientCommands.execute(command, clientSource);
            } catch (CommandSyntaxException e) {
                System.out.println("[client error] " + e.getMessage());
            }
        } else {
            server.method_3734().method_44252(new class_2168(server, as.method_19538(), as, as.method_5691()), command);
        }
        pump();
    }

    /** Runs one console line. */
    public void run(String line) throws Exception {
        line = line.strip();
        if (line.isEmpty() || line.startsWith("#")) return;
        if (line.startsWith("/")) {
            chat(player, line);
            return;
        }
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "tick" -> {
                for (int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; n > 0; n--) tick();
            }
            case "op" -> server.method_3760().setOpLevel(player.method_5667(), Integer.parseInt(a[1]));
            case "inspect" -> inspect(a[1]);
            case "join" -> {
                join(a[1], 0);
                pump();
            }
            case "as" -> chat(server.method_3760().method_14566(a[1]), line.substring(line.indexOf('/')));
            case "screen" -> screen();
            case "tp" -> player.method_14251(a.length > 4 ? world(a[4]) : player.method_51469(), Double.parseDouble(a[1]),
                    Double.parseDouble(a[2]), Double.parseDouble(a[3]), player.method_36454(), player.method_36455());
            case "look" -> {
                player.method_36456(Float.parseFloat(a[1]));
                player.method_36457(Float.parseFloat(a[2]));
            }
            case "time" -> server.method_3738().forEach(world -> world.method_29199(a[1].equals("night") ? 18000 : 1000));
            case "setblock" -> player.method_51469().method_8501(pos(a, 1), block(a[4]));
            case "break" -> {
                class_2338 pos = pos(a, 1);
                class_2680 state = player.method_51469().method_8320(pos);
                player.method_51469().method_8501(pos, block("air"));
                // Minecraft's breaking also runs the block's break hook before removal and drops
                // only when the held tool can harvest the block; both are left out here.
                state.method_26204().method_9585(player.method_51469(), pos, state);
                if (!player.method_7337()) class_2248.method_9497(state, player.method_51469(), pos);
            }
            case "spawn" -> {
                class_1297 entity = class_7923.field_41177.method_10223(new class_2960(a[1])).method_5883(player.method_51469());
                entity.method_5814(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                player.method_51469().method_8649(entity);
                System.out.println("[spawn] #" + entity.method_5628() + " " + a[1]);
            }
            case "use" -> System.out.println("[use] " + (a[1].equals("block") ? useBlock(pos(a, 2)) : useEntity(entity(a[2]))));
            case "hurt" -> player.method_5643(damage(a.length > 2 ? a[2] : "generic", a.length > 3 ? entity(a[3]) : null), Float.parseFloat(a[1]));
            case "attack" -> entity(a[1]).method_5643(damage("player_attack", player), 1f);
            case "pearl" -> {
                class_1684 pearl = new class_1684(player.method_51469(), player);
                pearl.method_24919(player, player.method_36455(), player.method_36454(), 0f, 1.5f, 1f);
                player.method_51469().method_8649(pearl);
            }
            case "give" -> player.method_31548().method_7394(new class_1799(class_7923.field_41178.method_10223(new class_2960(a[1])),
                    a.length > 2 ? Integer.parseInt(a[2]) : 1));
            case "select" -> player.method_31548().field_7545 = Integer.parseInt(a[1]);
            case "inventory" -> {
                for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
                    class_1799 stack = player.method_31548().method_5438(slot);
                    if (!stack.method_7960()) System.out.println("[inventory] slot " + slot + ": " + describe(stack));
                }
            }
            case "groups" -> {
                for (class_1761 group : class_7923.field_44687) {
                    group.method_47306(new class_1761.class_8128(player.method_5691() >= 2));
                    System.out.println("[group] " + class_7923.field_44687.method_10221(group) + " \"" + group.method_7737().getString() + "\": "
                            + String.join(", ", group.method_47313().stream().map(Game::describe).toList()));
                }
            }
            case "leave" -> {
                class_3222 leaving = server.method_3760().method_14566(a[1]);
                server.method_3760().method_14611(leaving);
                ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(leaving.field_13987, server);
            }
            case "click", "shift-click" -> {
                if (a[0].equals("shift-click")) class_3675.HELD.add(340);
                int button = a.length > 3 && a[3].equals("right") ? 1 : 0;
                client.mouseX = Double.parseDouble(a[1]);
                client.mouseY = Double.parseDouble(a[2]);
                client.method_1523(false); // the frame drawn under the moved mouse, before the click
                if (client.field_1755 != null && !client.field_1755.method_25402(client.mouseX, client.mouseY, button)) {
                    System.out.println("[click] nothing there");
                }
                if (client.field_1755 != null) client.field_1755.method_25406(client.mouseX, client.mouseY, button);
                class_3675.HELD.remove(340);
            }
            case "scroll" -> client.field_1755.method_25401(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "type" -> line.substring(5).chars().forEach(c -> client.field_1755.method_25400((char) c, 0));
            case "key", "esc" -> {
                int code = a[0].equals("esc") ? 256 : keyCode(a[1]);
                class_3675.HELD.add(code);
                if (client.field_1755 != null) client.field_1755.method_25404(code, 0, 0);
                class_3675.HELD.remove(code);
            }
            case "hold" -> class_3675.HELD.add(keyCode(a[1]));
            case "release" -> class_3675.HELD.remove(keyCode(a[1]));
            case "stop" -> stop();
            default -> System.out.println("Unknown verb: " + a[0]);
        }
        if (!stopped) pump();
    }

    private static int keyCode(String name) {
        return class_3675.method_15981("key.keyboard." + name.toLowerCase()).method_1444();
    }

    private static class_2338 pos(String[] a, int from) {
        return new class_2338(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static class_2680 block(String name) {
        return class_7923.field_41175.method_10223(new class_2960(name)).method_9564();
    }

    private class_3218 world(String name) {
        for (class_3218 world : server.method_3738()) {
            if (world.method_27983().method_29177().method_12832().equals(name)) return world;
        }
        throw new IllegalArgumentException("No dimension " + name + " (overworld, the_nether, the_end)");
    }

    private class_1297 entity(String target) {
        class_1297 entity = target.equals("player") ? player : server.method_3760().method_14566(target);
        for (class_3218 world : server.method_3738()) {
            if (entity == null && target.matches("-?\\d+")) entity = world.getEntityById(Integer.parseInt(target));
        }
        return entity;
    }

    private class_1282 damage(String type, class_1297 attacker) throws ReflectiveOperationException {
        for (java.lang.reflect.Field field : class_8111.class.getFields()) {
            class_5321<?> key = (class_5321<?>) field.get(null);
            if (key.method_29177().method_12832().equals(type)) {
                @SuppressWarnings("unchecked") class_5321<class_8110> damageType = (class_5321<class_8110>) key;
                return player.method_51469().method_48963().method_48797(damageType, attacker, attacker);
            }
        }
        throw new IllegalArgumentException("No damage type " + type);
    }

    /** A right-click on a block: Fabric's callback, then the block's use, then the held item's use on the block. */
    private class_1269 useBlock(class_2338 pos) {
        class_3218 world = player.method_51469();
        // The hit is always the centre of the top face; Minecraft uses the face and point the
        // player looks at.
        class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5), class_2350.field_11036, pos, false);
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, hit);
        class_2680 state = world.method_8320(pos);
        // Minecraft skips the block's use while the player sneaks holding an item in either hand;
        // there is no sneak check here.
        if (result == class_1269.field_5811) result = state.method_26204().method_9534(state, world, pos, player, class_1268.field_5808, hit);
        if (result == class_1269.field_5811 && !player.method_6047().method_7960()) {
            result = player.method_6047().method_7909().method_7884(new class_1838(player, class_1268.field_5808, hit));
        }
        return result;
    }

    /** A right-click on an entity: Fabric's callback, then the entity's interaction, then the held item's use on it. */
    private class_1269 useEntity(class_1297 target) {
        class_3966 hit = new class_3966(target);
        class_1269 result = UseEntityCallback.EVENT.invoker().interact(player, player.method_51469(), class_1268.field_5808, target, hit);
        if (result == class_1269.field_5811) result = target.method_5688(player, class_1268.field_5808);
        class_1799 stack = player.method_6047();
        if (result == class_1269.field_5811 && !stack.method_7960() && target instanceof class_1309 living) {
            result = stack.method_7909().method_7847(stack, player, living, class_1268.field_5808);
        }
        return result;
    }

    private void inspect(String target) {
        class_1297 entity = entity(target);
        if (entity == null) {
            System.out.println("No such entity: " + target);
            return;
        }
        StringBuilder out = new StringBuilder("[inspect] #" + entity.method_5628() + " " + class_7923.field_41177.method_10221(entity.method_5864())
                + " " + entity.method_5477().getString()
                + String.format(" at %.2f %.2f %.2f in %s yaw %.1f pitch %.1f", entity.method_23317(), entity.method_23318(),
                entity.method_23321(), entity.method_37908().method_27983().method_29177(), entity.method_36454(), entity.method_36455())
                + " alive " + entity.method_5805() + " tags " + entity.method_5752());
        if (entity instanceof class_1309 living) {
            out.append(String.format(" health %.1f/%.1f", living.method_6032(), living.method_6063()));
            out.append(" effects ").append(living.method_6026()).append(" climbing ").append(living.method_6101())
                    .append(" hand ").append(living.method_6047().method_7960() ? "empty" : living.method_6047());
        }
        if (entity instanceof class_1548 creeper) out.append(" charged ").append(creeper.method_6872());
        if (entity instanceof class_3222 p) {
            out.append(" mode ").append(p.field_13974.method_14257().method_8381()).append(" food ").append(p.method_7344().method_7586())
                    .append(" flying ").append(p.method_31549().field_7479);
        }
        System.out.println(out);
    }

    public static String describe(class_1799 stack) {
        return stack.method_7960() ? "empty" : stack.method_7947() + "x " + stack.method_7909();
    }

    /** Draws one frame and prints what the HUD, the open screen and the world renderer drew. */
    private void screen() {
        client.method_1523(false);
        System.out.println("[screen] " + (client.field_1755 == null ? "none" : client.field_1755.getClass().getSimpleName()));
        class_332 frame = client.field_1773.lastFrame;
        if (frame != null) frame.drawn.forEach(drawn -> System.out.println("  " + drawn));
        client.field_1769.frame.forEach(line -> System.out.println("  world " + line));
        client.method_1483().playing.forEach((sound, state) -> System.out.println("  sound " + sound.method_4775() + " volume " + state[1]));
    }

    /** Saves and ends: SERVER_STOPPING and the saves first, then the client disconnects. */
    public void stop() {
        if (stopped) return;
        stopped = true;
        server.shutdown();
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.method_1562(), client);
        System.out.println("Stopped.");
    }

    /** The start command: `--run-dir DIR` (default `run`), then console lines from standard input. */
    public static void main(String[] args) throws Exception {
        Path runDir = Path.of(args.length > 1 && args[0].equals("--run-dir") ? args[1] : "run");
        Game game = new Game(runDir);
        System.out.println("Ready. Player joined; type /commands or verbs (tick, screen, inspect, op, stop).");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; !game.stopped && (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            try {
                game.run(line);
            } catch (Exception e) {
                System.out.println("Error: " + e);
            }
        }
        game.stop();
    }
}

/*
 * Runs a server-wide roulette announcement cycle and keeps a tracked set of players in mode
 * class_1934.field_9219 after they die. A start stores the canonical color, the result text and a
 * Revill flag in static fields, sends the roulette to clients and sets a 280-tick countdown. tick
 * counts down and calls finishRoulette, which posts chat and card messages, applies any change
 * queued by activateChange and may open a nutria or Revill follow-up; finishNutriaAnnouncement or
 * finishRevillIntro completes that follow-up later. handleDeath and reviveIntoSpectator add
 * players to the tracked set, and tick re-applies field_9219 to them until restorePlayerGameMode
 * or clearRouletteState releases them. All state is static, so only one roulette can be pending,
 * and a new start overwrites it.
 */
package com.eric.revill.dedsafio4;

import com.eric.revill.event.RedEventManager;
import com.eric.revill.event.RevillTask;
import com.eric.revill.network.RevillNetworking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1934;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5251;
import net.minecraft.class_8111;
import net.minecraft.server.MinecraftServer;

public final class Dedsafio4Manager {

    /**
     * UUIDs that tick keeps in field_9219 each tick. handleDeath and reviveIntoSpectator add to
     * it, restorePlayerGameMode removes one entry and clearRouletteState empties it.
     */
    private static final Set<UUID> ACTIVE_SPECTATOR_MODE = new HashSet<>();
    /**
     * Rebuilt from the online players at every valid roulette start and emptied by
     * clearRouletteState.
     */
    private static final Set<UUID> ACTIVE_ROULETTE = new HashSet<>();

    /**
     * Countdown length for every roulette; at the usual 20 server ticks per second this is 14
     * seconds.
     */
    private static final int ROULETTE_DURATION_TICKS = 280;
    /**
     * Zero means no roulette is counting down. tick decrements it and calls finishRoulette on the
     * step that reaches zero.
     */
    private static int rouletteTicksRemaining = 0;
    private static String pendingRouletteColor = null;
    private static String pendingRouletteText = null;
    private static String pendingNutriaAnnouncementText = null;
    /**
     * Set by activateChange and consumed by whichever roulette finishes next, not necessarily the
     * one activateChange started.
     */
    private static String pendingQueuedChangeId = null;
    /**
     * Marks the running roulette as a Revill one; finishRoulette and cancelPendingRevillRoulette
     * read it.
     */
    private static boolean startRevillAfterRoulette = false;
    /**
     * True while a nutria animation has been sent and finishNutriaAnnouncement has not yet posted
     * its text.
     */
    private static boolean nutriaAnimationPending = false;
    /**
     * True from the end of a Revill roulette until finishRevillIntro or
     * cancelPendingRevillRoulette runs.
     */
    private static boolean revillDeathAnimationPending = false;

    /**
     * An id missing from the map counts as disabled. Only applyChange stores true.
     */
    private static final Map<String, Boolean> ENABLED_CHANGES = new HashMap<>();
    /**
     * Built once during class initialization. findById and getChangesForDay scan it in the order
     * createChanges adds entries.
     */
    private static final List<Dedsafio4Change> ALL_CHANGES = createChanges();

    /**
     * Inputs accepted after normalize; canonicalColor then maps the English words and "rosa" to
     * the four Spanish colors.
     */
    private static final String[] COLOR_KEYS = new String[]{"roja", "red", "verde", "green", "naranja", "orange", "rosada", "rosa", "pink"};

    private Dedsafio4Manager() {
    }

    public static List<Dedsafio4Change> getAllChanges() {
        // Returns a new list, so callers can reorder or trim it without touching ALL_CHANGES.
        return new ArrayList<>(ALL_CHANGES);
    }

    /**
     * Linear scan that keeps declaration order; a day with no entries gives an empty list, not
     * null.
     */
    public static List<Dedsafio4Change> getChangesForDay(int day) {
        List<Dedsafio4Change> result = new ArrayList<>();

        for (Dedsafio4Change change : ALL_CHANGES) {
            if (change.day() == day) {
                result.add(change);
            }
        }

        return result;
    }

    public static boolean isEnabled(String id) {
        return ENABLED_CHANGES.getOrDefault(id, false);
    }

    public static void disableChange(String id) {
        // Stores false instead of removing the key; for isEnabled the two are the same.
        ENABLED_CHANGES.put(id, false);
    }

    public static void openMenu(class_3222 player) {
        if (player == null) {
            return;
        }

        // The payload is empty; the packet id alone tells the client what to open.
        ServerPlayNetworking.send(player, Dedsafio4Networking.OPEN_MENU, PacketByteBufs.empty());
    }

    /**
     * Does not apply the change at once: it queues the id and starts an orange roulette, and
     * applyChange runs when that roulette's countdown ends. An unknown id does nothing.
     */
    public static void activateChange(MinecraftServer server, String id) {
        Dedsafio4Change change = findById(id);
        if (change == null) {
            return;
        }

        // Queued before the roulette starts. If startRoulette returns early because the server is
        // null, the id stays queued and is applied when some later roulette finishes. A second
        // activateChange before the finish replaces the first id.
        pendingQueuedChangeId = change.id();
        String announcementText = change.description() == null || change.description().isBlank()
                ? change.rouletteText()
                : change.description();
        broadcastRoulette(server, "naranja", announcementText);
    }

    public static void startRoulette(MinecraftServer server, String rawColor) {
        startRoulette(server, rawColor, "La ruleta ha elegido esta zona.", false);
    }

    public static void startRoulette(MinecraftServer server, String rawColor, String resultText) {
        startRoulette(server, rawColor, resultText, false);
    }

    public static void startRevillRoulette(MinecraftServer server) {
        startRevillRoulette(server, null);
    }

    public static void startRevillRoulette(MinecraftServer server, String customMessage) {
        startRevillRoulette(server, RevillTask.BUNKER, customMessage);
    }

    /**
     * A null task falls back to BUNKER. The roulette is always red and always carries the Revill
     * flag.
     */
    public static void startRevillRoulette(MinecraftServer server, RevillTask task, String customMessage) {
        RevillTask selectedTask = task == null ? RevillTask.BUNKER : task;
        startRoulette(server, "roja", selectedTask.buildAnnouncement(customMessage), true);
    }

    /**
     * Shared by every public entry point; only this overload can set launchRevill. A rejected
     * color messages all players and leaves the running roulette's state and countdown untouched.
     */
    private static void startRoulette(MinecraftServer server, String rawColor, String resultText, boolean launchRevill) {
        if (server == null) {
            return;
        }

        // Example: " Pink " normalizes to "pink", is accepted and becomes "rosada"; "light-green"
        // becomes "lightgreen" and is rejected.
        String color = normalize(rawColor);
        if (!isSupportedColor(color)) {
            for (class_3222 player : server.method_3760().method_14571()) {
                player.method_7353(class_2561.method_43470("Color no válido. Usa uno de: roja, verde, naranja, rosada."), false);
            }
            return;
        }

        color = canonicalColor(color);
        ACTIVE_ROULETTE.clear();
        for (class_3222 player : server.method_3760().method_14571()) {
            ACTIVE_ROULETTE.add(player.method_5667());
            playCustomSound(player, "ruleta");
        }

        pendingRouletteColor = color;
        pendingRouletteText = resultText;
        startRevillAfterRoulette = launchRevill;
        // Clears the follow-up flags of the previous cycle, so a late finishNutriaAnnouncement or
        // finishRevillIntro from it returns without acting.
        nutriaAnimationPending = false;
        revillDeathAnimationPending = false;
        pendingNutriaAnnouncementText = null;
        rouletteTicksRemaining = ROULETTE_DURATION_TICKS;
        // Clients get the canonical color and the untrimmed text; trimming and cleanup happen only
        // in finishRoulette.
        RevillNetworking.sendRoulette(server, color, resultText);
    }

    /**
     * Returns false, so nothing is done, for a null player or one who is already a spectator.
     * Otherwise the player is kept alive in spectator mode and true is returned.
     */
    public static boolean handleDeath(class_3222 player, class_1282 source, float amount) {
        if (player == null || player.method_7325()) {
            return false;
        }

        // Position and world are read before the mode and state change, then used for the teleport
        // below, so the player stays where they died.
        class_243 pos = player.method_19538();
        class_3218 world = player.method_51469();
        String reason = resolveDeathReason(source);

        ACTIVE_SPECTATOR_MODE.add(player.method_5667());
        // Same steps as reviveIntoSpectator, except that here the mode is set before the health
        // reset instead of after it.
        player.method_7336(class_1934.field_9219);
        player.method_6033(player.method_6063());
        player.method_31549().field_7479 = false;
        player.method_5646();
        player.field_6017 = 0.0F;
        player.method_7344().method_7580(20);

        if (world != null) {
            // Teleports within the same world, keeping the current rotation; skipped when the
            // world is null.
            player.method_14251(world, pos.field_1352, pos.field_1351, pos.field_1350, player.method_36454(), player.method_36455());
        }

        playCustomSound(player, "muerte");

        MinecraftServer server = player.method_5682();
        if (server != null) {
            // Queued through server.execute, so the animation packet goes out on a later pass of
            // the server task queue. The direct send is used only when no server is found.
            server.execute(() -> ServerPlayNetworking.send(player, Dedsafio4Networking.DEATH_ANIMATION, PacketByteBufs.empty()));
        } else {
            ServerPlayNetworking.send(player, Dedsafio4Networking.DEATH_ANIMATION, PacketByteBufs.empty());
        }

        // Each online player gets a new buffer because the last boolean differs per viewer: it is
        // true only in the copy sent to the player who died.
        for (class_3222 viewer : player.method_5682().method_3760().method_14571()) {
            class_2540 buf = PacketByteBufs.create();
            buf.method_10814(player.method_7334().getName());
            buf.method_10814(reason);
            buf.writeBoolean(viewer.method_5667().equals(player.method_5667()));
            ServerPlayNetworking.send(viewer, Dedsafio4Networking.DEATH_NOTICE, buf);
        }

        return true;
    }

    /**
     * Returns false unless a Revill roulette is still counting down or its intro is pending.
     * Example: 120 ticks left with the Revill flag set cancels it; 0 ticks left with
     * revillDeathAnimationPending true cancels too; a running orange roulette returns false.
     */
    public static boolean cancelPendingRevillRoulette(MinecraftServer server) {
        if ((rouletteTicksRemaining <= 0 || !startRevillAfterRoulette) && !revillDeathAnimationPending) {
            return false;
        }

        // With the countdown at zero finishRoulette never runs for this roulette;
        // pendingQueuedChangeId and the nutria fields are left as they are.
        rouletteTicksRemaining = 0;
        pendingRouletteColor = null;
        pendingRouletteText = null;
        startRevillAfterRoulette = false;
        revillDeathAnimationPending = false;
        RevillNetworking.sendStopEvent(server);
        return true;
    }

    public static void tick(MinecraftServer server) {
        if (server == null) {
            return;
        }

        // The countdown goes first, so a roulette started at 280 finishes during the 280th tick
        // call.
        if (rouletteTicksRemaining > 0) {
            rouletteTicksRemaining--;

            if (rouletteTicksRemaining == 0) {
                finishRoulette(server);
            }
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            if (!ACTIVE_SPECTATOR_MODE.contains(player.method_5667())) {
                continue;
            }

            // A tracked player with method_29504 true or method_6032 at or below zero goes through
            // the full revive. Otherwise field_9219 is applied again only when field_13974 reports
            // a different mode, so a tracked player cannot leave it while tracked.
            if (player.method_29504() || player.method_6032() <= 0.0F) {
                reviveIntoSpectator(player);
            } else if (player.field_13974.method_14257() != class_1934.field_9219) {
                player.method_7336(class_1934.field_9219);
            }
        }
    }

    /**
     * The sets are cleared even with no server. Every spectator is switched to survival, tracked
     * or not.
     */
    public static void clearRouletteState(MinecraftServer server) {
        ACTIVE_ROULETTE.clear();
        ACTIVE_SPECTATOR_MODE.clear();
        if (server == null) {
            return;
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_7325()) {
                player.method_7336(class_1934.field_9215);
            }
        }
    }

    /**
     * Also called from tick for tracked players found dead. Adding an id that is already in the
     * set changes nothing.
     */
    public static void reviveIntoSpectator(class_3222 player) {
        if (player == null) {
            return;
        }

        ACTIVE_SPECTATOR_MODE.add(player.method_5667());
        player.method_6033(player.method_6063());
        player.method_31549().field_7479 = false;
        player.method_7336(class_1934.field_9219);
        player.method_5646();
        player.field_6017 = 0.0F;
        player.method_7344().method_7580(20);
    }

    public static void restorePlayerGameMode(class_3222 player, class_1934 mode) {
        if (player == null) {
            return;
        }

        // Removed from tracking first so tick stops forcing spectator mode. A null mode only stops
        // the tracking.
        ACTIVE_SPECTATOR_MODE.remove(player.method_5667());
        if (mode != null) {
            player.method_7336(mode);
        }
    }

    /**
     * Marks the change enabled before any effect runs. Only the id "dia6_animales_extintos"
     * triggers a world action here; for the others the flag and the chat line are all this method
     * does.
     */
    private static void applyChange(MinecraftServer server, Dedsafio4Change change) {
        if (server == null || change == null) {
            return;
        }

        ENABLED_CHANGES.put(change.id(), true);

        if ("dia6_animales_extintos".equals(change.id())) {
            DifficultyEffects.extinguishAnimals(server);
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_7353(
                    class_2561.method_43470("Cambio aplicado: " + change.title()).method_27694(style ->
                            style.method_10982(true).method_27703(class_5251.method_27717(0xFFD54A))
                    ),
                    false
            );
        }
    }

    /**
     * Checks run in a fixed order: the two class_8111 keys, then the method_5525 name. A name
     * containing both "wall" and "fire" yields "asfixia" because that test comes first. Any other
     * non-blank name is returned unchanged, for example "cactus".
     */
    private static String resolveDeathReason(class_1282 source) {
        if (source == null) {
            return "muerte";
        }
        if (source.method_49708(class_8111.field_42342)) {
            return "ahogamiento";
        }
        if (source.method_49708(class_8111.field_42347)) {
            return "caída del mundo";
        }

        String name = source.method_5525();
        if (name == null || name.isBlank()) {
            return "muerte";
        }

        String lower = name.toLowerCase(Locale.ROOT);
        // Substring tests on the lowercased name: "inWall" becomes "inwall" and yields "asfixia",
        // "onFire" yields "fuego".
        if (lower.contains("suffocate") || lower.contains("wall") || lower.contains("asfix")) {
            return "asfixia";
        }
        if (lower.contains("fire") || lower.contains("lava") || lower.contains("burn")) {
            return "fuego";
        }
        return name;
    }

    /**
     * Used by activateChange; never carries the Revill flag.
     */
    private static void broadcastRoulette(MinecraftServer server, String color, String text) {
        startRoulette(server, color, text, false);
    }

    /**
     * Takes a snapshot of the pending fields and clears them before sending anything, so a
     * roulette is announced at most once.
     */
    private static void finishRoulette(MinecraftServer server) {
        String color = pendingRouletteColor;
        String result = pendingRouletteText;
        boolean launchRevill = startRevillAfterRoulette;

        pendingRouletteColor = null;
        pendingRouletteText = null;
        startRevillAfterRoulette = false;

        // A null result text, possible when a caller passed null to startRoulette, ends here and
        // also skips the queued change and the Revill intro.
        if (color == null || result == null) {
            return;
        }

        String displayText = sanitizeRouletteDisplayText(result);

        // Pink without the Revill flag only starts the nutria animation; its chat and card text
        // wait in pendingNutriaAnnouncementText until finishNutriaAnnouncement.
        if ("rosada".equals(color) && !launchRevill) {
            pendingNutriaAnnouncementText = displayText;
            nutriaAnimationPending = true;
            RevillNetworking.sendNutriaAnimation(server);
        } else {
            // The task is used only for the title; a null task makes the builders fall back to
            // BUNKER.
            RevillTask revillTask = launchRevill ? RedEventManager.INSTANCE.getPendingTask() : null;
            String announcementMessage = buildRouletteChatMessage(color, displayText, launchRevill, revillTask);
            class_2561 announcement = class_2561.method_43470(announcementMessage);

            for (class_3222 player : server.method_3760().method_14571()) {
                player.method_7353(announcement, false);
            }

            // Solo Revill y verde muestran además la tarjeta central.
            if (launchRevill || "verde".equals(color)) {
                String cardMessage = buildRouletteCardMessage(color, displayText, launchRevill, revillTask);
                RevillNetworking.sendRouletteAnnouncement(server, color, cardMessage);
            }
        }

        // The queued change is applied whatever color this roulette had, and the id is cleared
        // even when it no longer matches any change.
        if (pendingQueuedChangeId != null) {
            Dedsafio4Change queuedChange = findById(pendingQueuedChangeId);
            if (queuedChange != null) {
                applyChange(server, queuedChange);
            }
            pendingQueuedChangeId = null;
        }

        // The red event does not start here; finishRevillIntro starts it once the client side
        // reports the intro done.
        if (launchRevill) {
            revillDeathAnimationPending = true;
            RevillNetworking.sendRevillIntroDeath(server);
        }
    }

    public static void finishNutriaAnnouncement(MinecraftServer server) {
        // The text is cleared before the checks, so an early return still discards it and a second
        // call does nothing.
        String explanation = pendingNutriaAnnouncementText;
        pendingNutriaAnnouncementText = null;

        if (!nutriaAnimationPending || server == null || explanation == null) {
            return;
        }

        nutriaAnimationPending = false;
        String chatMessage = buildRouletteChatMessage("rosada", explanation, false, null);
        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_7353(class_2561.method_43470(chatMessage), false);
        }
        RevillNetworking.sendRouletteAnnouncement(server, "rosada", buildRouletteCardMessage("rosada", explanation, false, null));
    }

    public static void finishRevillIntro(MinecraftServer server) {
        // Runs at most once per Revill roulette because the flag is cleared before beginRedEvent.
        if (!revillDeathAnimationPending || server == null) {
            return;
        }

        revillDeathAnimationPending = false;
        RedEventManager.INSTANCE.beginRedEvent(server);
    }

    /**
     * Example: "naranja" with "Ruleta Naranja - Cambio de dificultad" gives the body "Cambio de
     * dificultad" and the title "Cambio de dificultad", each prefixed with §6, the title line also
     * using bold and the §k formatting code. Green gives only §a plus the body.
     */
    private static String buildRouletteChatMessage(String color, String displayText, boolean isRevill, RevillTask task) {
        String body = cleanAnnouncementBody(displayText);
        String colorCode = rouletteFormattingCode(color);

        // Verde se envía sin título, solo con el texto coloreado.
        if ("verde".equals(color)) {
            return colorCode + body;
        }

        String title = isRevill
                ? "Momento Revill: " + (task == null ? RevillTask.BUNKER.shortTitle() : task.shortTitle())
                : ("rosada".equals(color) ? "Momento nutria" : "Cambio de dificultad");

        return colorCode
                + "§l\u2a65 §k||§r "
                + colorCode + "§l" + title + " §k||§r"
                + "\n\n"
                + colorCode + body;
    }

    /**
     * Same title rule as the chat message but with no § codes; green again returns the body alone.
     */
    private static String buildRouletteCardMessage(String color, String displayText, boolean isRevill, RevillTask task) {
        String body = cleanAnnouncementBody(displayText);

        if ("verde".equals(color)) {
            return body;
        }

        String title = isRevill
                ? "Momento Revill: " + (task == null ? RevillTask.BUNKER.shortTitle() : task.shortTitle())
                : ("rosada".equals(color) ? "Momento nutria" : "Cambio de dificultad");

        return "\u2a65 || " + title + " ||\n\n" + body;
    }

    /**
     * Only canonical colors reach this switch, so the §e branch is used only if a new color is
     * added to COLOR_KEYS without a case here.
     */
    private static String rouletteFormattingCode(String color) {
        return switch (color) {
            case "roja" -> "§c";
            case "verde" -> "§a";
            case "naranja" -> "§6";
            case "rosada" -> "§d";
            default -> "§e";
        };
    }

    /**
     * Steps: trim, drop a leading "Ruleta <word>" with an optional -, – or : separator, strip §
     * formatting codes, then collapse whitespace. Example: "Ruleta Naranja - Zombies" becomes
     * "Zombies". An empty result is replaced by the fixed Spanish fallback text.
     */
    private static String cleanAnnouncementBody(String displayText) {
        String body = displayText == null ? "" : displayText.trim();
        body = body.replaceFirst("(?i)^ruleta\\s+[a-záéíóúüñ]+\\s*[-–:]?\\s*", "");
        body = body.replaceAll("§[0-9A-FK-ORa-fk-or]", "");
        body = body.replaceAll("\\s+", " ").trim();
        return body.isBlank() ? "El evento ha comenzado. Seguid las instrucciones y preparaos para sobrevivir. ADVERTENCIA: permaneced atentos al objetivo." : body;
    }

    /**
     * Null or blank becomes "", which cleanAnnouncementBody then turns into its fallback text.
     */
    private static String sanitizeRouletteDisplayText(String result) {
        if (result == null || result.isBlank()) {
            return "";
        }

        return result.trim();
    }

    private static void playCustomSound(class_3222 player, String soundName) {
        // Every sound id is in the "revill" namespace with the given name as path, for example
        // revill:ruleta.
        class_2960 id = new class_2960("revill", soundName);
        player.method_17356(class_3414.method_47908(id), class_3419.field_15250, 1.0F, 1.0F);
    }

    /**
     * First match wins, so ids must be unique. A null id matches nothing and gives null.
     */
    private static Dedsafio4Change findById(String id) {
        for (Dedsafio4Change change : ALL_CHANGES) {
            if (change.id().equals(id)) {
                return change;
            }
        }
        return null;
    }

    /**
     * Example: " Rosa_da " becomes "rosada" and "RED" becomes "red". Null becomes "", which
     * isSupportedColor rejects.
     */
    private static String normalize(String rawColor) {
        if (rawColor == null) {
            return "";
        }

        return rawColor
                .trim()
                .toLowerCase(Locale.ROOT)
                .replace("-", "")
                .replace("_", "");
    }

    /**
     * Called only after isSupportedColor, so the default branch passes through values that are
     * already canonical.
     */
    private static String canonicalColor(String color) {
        return switch (color) {
            case "red" -> "roja";
            case "green" -> "verde";
            case "orange" -> "naranja";
            case "rosa", "pink" -> "rosada";
            default -> color;
        };
    }

    private static boolean isSupportedColor(String color) {
        for (String key : COLOR_KEYS) {
            if (key.equals(color)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Entries are added in day order 1 to 6 and every one uses color "naranja". applyChange
     * matches one id by its literal string, so renaming it here means changing it there too.
     */
    private static List<Dedsafio4Change> createChanges() {
        List<Dedsafio4Change> changes = new ArrayList<>();

        // DÍA 1
        changes.add(new Dedsafio4Change(
                "dia1_creepers_electricos",
                1,
                "Creepers Eléctricos",
                "Revill ha electrificado a los Creepers! Los Creepers Normales han sido modificados por Creepers Eléctricos. Con el equipamiento que tenemos, sólo podemos sobrevivir a su explosión utilizando un escudo.",
                "naranja",
                "Ruleta Naranja - Cambio de dificultad"
        ));

        changes.add(new Dedsafio4Change(
                "dia1_ender_pearls_ignoran_armor",
                1,
                "Ender Pearls dañinas",
                "ReviiL corrompió la composición de las Ender Pearls. A partir de ahora, su daño ignora la armadura.",
                "naranja",
                "ReviiL corrompió la composición de las Ender Pearls. A partir de ahora, su daño ignora la armadura."
        ));

        changes.add(new Dedsafio4Change(
                "dia1_wardens_sculk",
                1,
                "Wardens dejan Sculk Shrieker",
                "ReviiL corrompió el alma de los Wardens. A partir de ahora, al morir dejan un Sculk Shrieker.",
                "naranja",
                "Cambio de dificultad — Wardens ahora dejan Sculk Shrieker al morir"
        ));

        changes.add(new Dedsafio4Change(
                "dia1_respirar_bajo_agua",
                1,
                "Respirar bajo el agua",
                "Revill alteró las corrientes de agua. Las puertas y trampillas ya no pueden utilizarse para respirar bajo el agua.",
                "naranja",
                "Cambio de dificultad — Respirar bajo el agua"
        ));

        changes.add(new Dedsafio4Change(
                "dia1_sin_golems",
                1,
                "Sin Gólems",
                "Revill lanzó una maldición que impide que las calabazas cobren vida. Los Gólems de Hierro y de Nieve ya no pueden ser invocados.",
                "naranja",
                "Cambio de dificultad — Sin Gólems de Hierro ni de Nieve"
        ));

        changes.add(new Dedsafio4Change(
                "dia1_no_leche",
                1,
                "Sin leche",
                "REviil ordena a todas las vacas y, a partir de ahora, los jugadores ya no pueden obtener leche de ellas.",
                "naranja",
                "Cambio de dificultad — Ya no se puede sacar leche a las vacas"
        ));

        changes.add(new Dedsafio4Change(
                "dia1_wardens_deep_dark",
                1,
                "Wardens Deep Dark",
                "REviil altera la genética de los Wardens. A partir de ahora pueden aparecer naturalmente en el Deep Dark.",
                "naranja",
                "Cambio de dificultad — Wardens en el Deep Dark"
        ));

        changes.add(new Dedsafio4Change(
                "dia1_arboles_sin_brotes",
                1,
                "Árboles sin brotes",
                "Los árboles dejan de soltar brotes, por lo que replantar ya no es una opción.",
                "naranja",
                "Cambio de dificultad — Los árboles dejan de soltar brotes"
        ));

        // DÍA 2
        changes.add(new Dedsafio4Change(
                "dia2_zombies_trepadores",
                2,
                "Zombies trepadores",
                "Cuando los zombies aparecen hay un 50% de probabilidad de que puedan escalar paredes como las Arañas y sean inmunes al sol.",
                "naranja",
                "Cambio de dificultad — Zombies trepadores"
        ));

        changes.add(new Dedsafio4Change(
                "dia2_blazes_nether",
                2,
                "Blazes en el Nether",
                "El Inframundo no descansa. Ahora los Blaze aparecen naturalmente en el Nether.",
                "naranja",
                "Cambio de dificultad — Blazes en el Nether"
        ));

        // DÍA 3
        changes.add(new Dedsafio4Change(
                "dia3_ender_pearls_damage10",
                3,
                "Ender Pearls más dañinas",
                "ReviiL ha utilizado el poder de la Ruleta para corromper la composición de las Ender Pearls. Ahora su daño aumentó a 10.",
                "naranja",
                "Cambio de dificultad — Ender Pearls más dañinas"
        ));

        changes.add(new Dedsafio4Change(
                "dia3_magma_letal",
                3,
                "Bloques de Magma letales",
                "El calor de las capas bajas es insoportable. Ahora los Bloques de Magma hacen siete mil millones de cuatrillones de daño. El daño también se aplica al tocar cualquiera de las caras del bloque vertical u horizontalmente.",
                "naranja",
                "Cambio de dificultad — Bloques de Magma letales"
        ));

        // DÍA 4
        changes.add(new Dedsafio4Change(
                "dia4_aranas_cueva",
                4,
                "Arañas de Cueva",
                "Al romper una Tela de Araña existe la probabilidad de que salga una Araña de Cueva.",
                "naranja",
                "Cambio de dificultad — Arañas de Cueva al romper telarañas"
        ));

        changes.add(new Dedsafio4Change(
                "dia4_zombies_mejorados",
                4,
                "Zombies mejorados",
                "ReviiL está experimentando con los Zombies. Ahora todos pueden escalar, no se queman con el sol y spaunean con una Espada de Hierro con Filo V.",
                "naranja",
                "Cambio de dificultad — Zombies mejorados"
        ));

        // DÍA 5
        changes.add(new Dedsafio4Change(
                "dia5_zombies_nether",
                5,
                "Zombies en el Nether",
                "Ahora los Zombies aparecen en el Nether, sin importar la luz.",
                "naranja",
                "Cambio de dificultad — Zombies en el Nether"
        ));

        changes.add(new Dedsafio4Change(
                "dia5_bogged_noche",
                5,
                "Esqueletos Bogged",
                "A partir de este momento los Esqueletos Bogged (veneno) aparecen durante la noche.",
                "naranja",
                "Cambio de dificultad — Esqueletos Bogged durante la noche"
        ));

        changes.add(new Dedsafio4Change(
                "dia5_stray_noche",
                5,
                "Esqueletos Stray",
                "A partir de este momento los Esqueletos Stray pueden salir durante la noche en el Overworld.",
                "naranja",
                "Cambio de dificultad — Esqueletos Stray en el Overworld"
        ));

        changes.add(new Dedsafio4Change(
                "dia5_luna_mata",
                5,
                "Mirar la Luna mata",
                "Si alguien mira a la Luna directamente recibirá daño instantáneo y morirá. Este cambio permanecerá activo hasta que alguien muera por esa razón.",
                "naranja",
                "Cambio de dificultad — Mirar la Luna causa la muerte"
        ));

        // DÍA 6
        changes.add(new Dedsafio4Change(
                "dia6_wither_skeletons_nether",
                6,
                "Wither Skeleton en el Nether",
                "Los Wither Skeleton ahora aparecen naturalmente en el Nether.",
                "naranja",
                "Cambio de dificultad — Wither Skeleton en el Nether"
        ));

        changes.add(new Dedsafio4Change(
                "dia6_fuego_lava_triple",
                6,
                "Daño de Lava y Fuego",
                "La Lava y el Fuego han triplicado su daño.",
                "naranja",
                "Cambio de dificultad — Daño de Lava y Fuego"
        ));

        changes.add(new Dedsafio4Change(
                "dia6_animales_extintos",
                6,
                "Extinción de los animales",
                "ReviiL ha lanzado un gas tóxico que afecta a los animales. Los animales fueron extintos. Ningún animal volverá a aparecer.",
                "naranja",
                "Cambio de dificultad — Extinción de los animales"
        ));

        return changes;
    }

    /**
     * activateChange announces description and uses rouletteText only when description is null or
     * blank; day drives getChangesForDay and title appears in the "Cambio aplicado" line.
     */
    public record Dedsafio4Change(String id, int day, String title, String description, String rouletteColor, String rouletteText) {
    }
}

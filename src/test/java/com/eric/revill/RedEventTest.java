/*
 * Covers the red event from start to end: the roulette and intro before the countdown, the bunker
 * and height tasks, meteors and their craters, stopping at each stage, the bunker, meteorite and
 * config commands, and resuming after a restart. Tests share this JVM's game, so meteorites are
 * switched off before each test, and after each the event is stopped, the bunker cleared, the
 * player moved to 0 65 0 and the configured duration set back to 600. The restart test instead
 * runs separate game processes on a temporary folder.
 */
package com.eric.revill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eric.revill.client.render.ClientWaypointManager;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_8113;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RedEventTest {
    // The roulette lasts 280 ticks and the intro 163 more; the event has begun after this.
    private static final String BEGIN = "tick 450";

    /**
     * Counts occurrences of the text; the split limit -1 keeps trailing empty parts, so a match at
     * the very end still counts.
     */
    private static int count(String out, String text) {
        return out.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    @BeforeEach
    void meteoritesOff() throws Exception {
        // Keeps meteors from falling during tests that do not ask for them.
        Play.run("/revill meteorites off");
    }

    @AfterEach
    void reset() throws Exception {
        Play.run("/revill stop", "/revill bunker clear", "tp 0 65 0");
        // Tests change the duration directly in the loaded config, so it is set back here for the
        // next test.
        RevillMod.CONFIG.durationSeconds = 600;
    }

    @Test
    void startRunsTheRouletteTheIntroThenTheCountdown() throws Exception {
        RevillMod.CONFIG.durationSeconds = 30;
        // At tick 100 the roulette is still running and draws red frames with its sound.
        String out = Play.run("/revill bunker set 10 60 10 21 70 31", "/revill start", "tick 100", "screen");
        assertTrue(out.contains("[sound] revill:ruleta") && out.contains("textures/gui/roulette/roja/roja-150.png"), out);
        // By 285 ticks the roulette is over and the intro shows its title in chat and on screen
        // along with the death animation frames.
        out = Play.run("tick 185", "screen");
        assertTrue(out.contains("Momento Revill: el búnker §k") && out.contains("|| Momento Revill: el búnker ||")
                && out.contains("textures/gui/death/muerte-"), out);
        // 450 ticks in total puts the event in its first second, so the timer still reads 00:30.
        out = Play.run("tick 165", "screen", "/revill status", "/dedsafio4 status");
        assertTrue(out.contains("#FFFF5555 00:30"), out);
        // /revill status and /dedsafio4 status must print the same block, so it appears twice.
        assertEquals(2, count(out, "Evento activo: sí\nTiempo restante: 00:30\nMeteoritos activos: 0\nBúnker configurado: sí\nCielo rojo: activo"), out);
        // The waypoint is the bunker box's midpoint with 15.5 and 20.5 cut to 15 and 20; the y of
        // 60 and 70 gives 65.
        assertEquals(new class_2338(15, 65, 20), ClientWaypointManager.getWaypoints().get(0).getPos());
        // 20 more ticks and one second has passed.
        assertTrue(Play.run("tick 20", "screen").contains("#FFFF5555 00:29"));
    }

    @Test
    void atZeroEveryoneWhoNeverReachedTheBunkerIsKilled() throws Exception {
        // 31 seconds is long enough for the 30-second warning but too short for the one-minute
        // one.
        RevillMod.CONFIG.durationSeconds = 31;
        Play.run("join Alex", "/revill bunker set 20 60 20 30 70 30", "/revill start", BEGIN);
        // Player enters the bunker twice, but arrival is announced only once and leaving does not
        // undo it; after 620 ticks the timer has run out, and Alex, who never entered, is made a
        // spectator.
        String out = Play.run("tp 25 65 25", "tick 2", "tp 0 65 0", "tick 2", "tp 25 65 25", "tick 2", "tp 0 65 0", "tick 620", "screen",
                "inspect Alex", "inspect player", "leave Alex");
        assertEquals(1, count(out, "-> Alex] Player ha llegado al búnker."), out);
        assertEquals(1, count(out, "-> Alex] Quedan 30 segundos."), out);
        assertEquals(1, count(out, "-> Alex] 10 segundos."), out);
        assertFalse(out.contains("Queda 1 minuto."), out);
        assertTrue(out.contains("Final del Momento Revill. Objetivo: el búnker. Quienes no lo completaron han sido eliminados."), out);
        assertTrue(out.matches("(?s).*Alex at .* mode spectator.*Player at .* mode survival.*"), out);
        // Once the event ends the red countdown is no longer drawn.
        assertFalse(out.contains("#FFFF5555 00:"), out);
    }

    @Test
    void theOtherTasksCompleteAtTheirHeight() throws Exception {
        // In the menu one click at 213 106 selects the Y=250 task, a second click selects Y=-250,
        // and 146 168 starts; 249.9 is still below the layer, so nothing is completed yet.
        String out = Play.run("/dedsafio4", "click 213 106", "click 146 168", BEGIN, "tp 0 249.9 0", "tick 2");
        assertTrue(out.contains("Momento Revill: la capa Y=250") && !out.contains("alcanzado"), out);
        // Reaching exactly 250 completes the task.
        assertTrue(Play.run("tp 0 250 0", "tick 2").contains("Player ha alcanzado la capa Y=250."));
        out = Play.run("/revill stop", "tp 0 65 0", "/dedsafio4", "click 213 106", "click 213 106", "click 146 168", BEGIN, "tp 0 -249.9 0", "tick 2");
        assertTrue(out.contains("Momento Revill: la capa Y=-250") && !out.contains("alcanzado"), out);
        assertTrue(Play.run("tp 0 -250 0", "tick 2").contains("Player ha alcanzado la capa Y=-250."));
    }

    @Test
    void meteorsFallAndLeaveACraterWithAFireRing() throws Exception {
        class_3218 world = Play.game().server.method_30002();
        class_238 all = new class_238(-1000, -100, -1000, 1000, 400, 1000);
        // Meteorites are switched on only after the event has begun, and one tick later a meteor
        // exists.
        Play.run("tp 0 200 0", "/revill start", BEGIN, "/dedsafio4 meteorites on", "tick 1");
        // The meteor is the one block display entity inside the wide search box.
        class_8113.class_8115 display = world.method_8390(class_8113.class_8115.class, all, e -> true).get(0);
        assertEquals("minecraft:magma_block", display.blockName());
        class_243 p0 = display.method_19538();
        assertTrue(Play.run("tick 1").contains("[particle] minecraft:flame"));
        // One tick of motion gives the velocity; scaling it from p0 until y reaches 66 predicts
        // where the meteor will land, and a cow is spawned there.
        class_243 d = display.method_19538().method_1020(p0);
        class_243 ground = p0.method_1019(d.method_1021((66 - p0.field_1351) / d.field_1351));
        String cow = Play.run(String.format("spawn cow %.1f 65 %.1f", ground.field_1352, ground.field_1350)).replaceAll("(?s).*#(\\d+).*", "$1").strip();
        String out = "";
        // Ticks one at a time, at most 200 times, until an explosion line is printed.
        for (int i = 0; i < 200 && !out.contains("[explosion]"); i++) out = Play.run("tick 1");
        assertTrue(out.contains("minecraft:entity.generic.explode") && display.method_31481(), out);
        assertFalse(Play.run("inspect " + cow).contains("alive true"));
        // Pulls the explosion coordinates out of the output and floors them to a block position.
        String[] at = out.replaceAll("(?s).*\\[explosion\\] power 6.0 at (\\S+) (\\S+) (\\S+).*", "$1 $2 $3").strip().split(" ");
        int x = (int) Math.floor(Double.parseDouble(at[0])), y = (int) Math.floor(Double.parseDouble(at[1])), z = (int) Math.floor(Double.parseDouble(at[2]));
        // Four blocks below the centre of the blast must be air.
        assertTrue(world.method_8320(new class_2338(x, y - 4, z)).method_26215(), "crater");
        int fires = 0;
        // Counts fire within 14 blocks sideways and 2 up or down of the blast centre.
        for (int dx = -14; dx <= 14; dx++) for (int dz = -14; dz <= 14; dz++) for (int dy = -2; dy <= 2; dy++) {
            if (world.method_8320(new class_2338(x + dx, y + dy, z + dz)).method_27852(class_2246.field_10036)) fires++;
        }
        assertTrue(fires > 10, "fire ring " + fires);
    }

    @Test
    void stopCancelsTheRouletteTheIntroAndTheEvent() throws Exception {
        // Stopping during the roulette prints the cancel message twice, and neither roulette
        // frames nor the intro title are left on screen.
        String out = Play.run("/revill start", "tick 100", "/revill stop", "tick 200", "screen");
        assertEquals(2, count(out, "El Evento Rojo ha sido cancelado."), out);
        assertFalse(out.contains("§lMomento Revill") || out.contains("roulette/roja"), out);
        // Stopping 285 ticks in falls during the intro; its death frames and sound must not appear
        // after that.
        out = Play.run("/dedsafio4 start", "tick 285", "/dedsafio4 stop", "tick 5", "screen", "tick 300", "/revill status", "screen");
        assertTrue(out.contains("El Evento Rojo ha sido cancelado.") && out.contains("Evento activo: no"), out);
        assertFalse(out.contains("textures/gui/death/") || out.contains("revill:revill volume"), out);
        // A full event with a bunker this time, so stopping must also remove its waypoint.
        Play.run("/revill bunker set 20 60 20 30 70 30", "/revill start", BEGIN);
        assertEquals(1, ClientWaypointManager.getWaypoints().size());
        // The menu's stop button at 276 168 refuses a player who is not an operator.
        assertTrue(Play.run("op 0", "/dedsafio4", "click 276 168").contains("Necesitas ser operador para detener REVILL."));
        out = Play.run("op 4", "/dedsafio4", "click 276 168", "screen", "/revill status");
        assertTrue(out.contains("El Evento Rojo ha sido cancelado.") && out.contains("Evento activo: no") && !out.contains("#FFFF5555 0"), out);
        assertTrue(ClientWaypointManager.getWaypoints().isEmpty());
    }

    @Test
    void bunkerCommands() throws Exception {
        // Runs the same bunker subcommands through both command roots and collects every reply in
        // order.
        String out = Play.run("/revill bunker show", "/dedsafio4 bunker set 1 2 3 4 5 6", "/revill bunker show", "/dedsafio4 bunker clear",
                "/dedsafio4 bunker show", "/revill bunker set 1 2 3 4 5 6", "/dedsafio4 bunker show", "/revill bunker clear", "/revill bunker show");
        // Removes the echoed command lines and chat prefixes and collapses whitespace, so all
        // replies compare as one sentence.
        assertEquals("Búnker no configurado. Búnker actualizado. Búnker configurado. Búnker limpiado. Búnker no configurado. Búnker actualizado. "
                + "Búnker configurado. Búnker limpiado. Búnker no configurado.", out.replaceAll("(?m)^(> .*|\\[chat -> Player\\] )", "").replaceAll("\\s+", " ").strip());
    }

    @Test
    void meteoritesSwitchAndConfigShow() throws Exception {
        String out = Play.run("/revill meteorites on", "/dedsafio4 meteorites off", "/dedsafio4 meteorites on", "/revill meteorites off", "/revill config", "/dedsafio4 config");
        assertEquals(2, count(out, "Meteoritos activados."), out);
        assertEquals(2, count(out, "Meteoritos desactivados."), out);
        // Both config commands print the default values.
        assertEquals(2, count(out, "Configuración: duration=600, meteoritesMaxActive=20, destroyBlocks=false"), out);
        // With meteorites off, none are active 20 ticks into the event.
        assertTrue(Play.run("/revill start", BEGIN, "tick 20", "/revill status").contains("Meteoritos activos: 0"));
    }

    @Test
    void theCountdownResumesAfterARestart(@TempDir Path dir) throws Exception {
        // A first process creates the config file; stopping with no event running still prints the
        // cancel message once.
        assertEquals(1, count(Play.start(dir, "/revill stop", "stop"), "El Evento Rojo ha sido cancelado."));
        Path config = dir.resolve("config/revill.json");
        // Shorter duration and no meteorites for the starts that follow.
        Files.writeString(config, Files.readString(config).replace("\"durationSeconds\": 600", "\"durationSeconds\": 40")
                .replace("\"meteoritesEnabled\": true", "\"meteoritesEnabled\": false"));
        // 100 ticks after the event begins, 5 seconds have passed: 40 - 5 = 35.
        assertTrue(Play.start(dir, "/revill bunker set 20 60 20 30 70 30", "/revill start", BEGIN, "tick 100", "/revill status", "stop").contains("Tiempo restante: 00:35"));
        // A new process loads the saved event, reports 00:35 again, and 20 ticks later shows
        // 00:34.
        String out = Play.start(dir, "/revill status", "tick 20", "screen", "stop");
        assertTrue(out.contains("Evento activo: sí\nTiempo restante: 00:35\nMeteoritos activos: 0\nBúnker configurado: sí") && out.contains("#FFFF5555 00:34"), out);
    }
}

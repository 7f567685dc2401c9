/*
 * Checks the waypoint feature end to end by feeding scripted steps to Play.run and matching its
 * text output and WaypointManager's list. The steps are commands, joins, teleports, ticks, clicks,
 * typing and scrolls. Before each test every waypoint is removed by id and the player goes back to
 * 0 65 0 in the overworld, so each test starts empty at spawn. Tests that join extra players leave
 * them at the end.
 */
package com.eric.revill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eric.revill.waypoint.Waypoint;
import com.eric.revill.waypoint.WaypointManager;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WaypointTest {
    /**
     * Fails on the first missing part and prints the whole output.
     */
    private static void has(String out, String... parts) {
        for (String part : parts) assertTrue(out.contains(part), part + " in:\n" + out);
    }

    private static void hasNot(String out, String... parts) {
        for (String part : parts) assertFalse(out.contains(part), part + " not in:\n" + out);
    }

    // Ids are "wp_" + the time in ms: two adds in the same ms would share one.
    private static String add(String args) throws Exception {
        Thread.sleep(3);
        return Play.run("/dedsafio4 waypoint add " + args);
    }

    /**
     * Names come in the order WaypointManager returns them, which the tests expect to be creation
     * order, even after an edit.
     */
    private static List<String> names() {
        return WaypointManager.getAllWaypoints().stream().map(Waypoint::getName).toList();
    }

    @BeforeEach
    void noWaypointsAtSpawn() throws Exception {
        // Removing by id, not by name, cannot hit the wrong waypoint when names repeat or a name
        // equals an id.
        for (Waypoint wp : WaypointManager.getAllWaypoints()) Play.run("/dedsafio4 waypoint remove " + wp.getId());
        Play.run("esc", "tp 0 65 0 overworld", "tick");
    }

    @Test
    void commandWaypointsReachEveryPlayerAndShowAMarkerWhoseDistanceFollows() throws Exception {
        Play.run("join Ana");
        has(add("Casa home"), "[chat -> Player] Waypoint 'Casa' [home] creado.", "[packet -> Ana] revill:sync_waypoints 63 bytes");
        has(Play.run("tick", "screen"), "label ⌂ Casa [1m]");
        has(Play.run("tp 20 65 0", "tick", "screen"), "label ⌂ Casa [19m]");
        has(add("Mina"), "Waypoint 'Mina' creado en tu ubicación.");
        has(Play.run("tick", "screen"), "label ★ Mina [1m]", "label ⌂ Casa [19m]");
        // Lower-case casa still finds Casa, so name matching ignores case.
        has(Play.run("/dedsafio4 waypoint remove casa"), "Waypoint eliminado.", "[packet -> Ana] revill:sync_waypoints");
        String out = Play.run("tick", "screen");
        hasNot(out, "Casa");
        // A waypoint added without a type shows ★, where home showed ⌂ and peligro shows !.
        has(out, "★ Mina");
        Play.run("leave Ana");
    }

    @Test
    void markersShowOnlyInTheirDimensionAndAreRebuiltOnChange() throws Exception {
        add("Sol");
        Play.run("tp 0 65 0 the_nether", "tick");
        add("Fuego peligro");
        String out = Play.run("tick", "screen");
        has(out, "label ! Fuego [1m]");
        hasNot(out, "Sol");
        out = Play.run("tp 0 65 0 overworld", "tick", "screen");
        has(out, "label ★ Sol [1m]");
        hasNot(out, "Fuego");
        // Sol was added first, so index 1 is Fuego, and the dimension is kept as the full
        // namespaced id.
        assertEquals("minecraft:the_nether", WaypointManager.getAllWaypoints().get(1).getDimension());
    }

    @Test
    void removeTakesAnExactIdFirstThenTheFirstNameIgnoringCase() throws Exception {
        add("Alfa");
        String alfa = WaypointManager.getAllWaypoints().get(0).getId();
        // This waypoint's name is Alfa's id, to check that an exact id match wins over a name.
        add(alfa);
        add("Dup");
        add("Dup");
        Play.run("join Eva");
        Play.run("/dedsafio4 waypoint remove " + alfa);
        // Alfa went, not the waypoint named after its id.
        assertEquals(List.of(alfa, "Dup", "Dup"), names());
        // Mixed-case dUP removes only the first of the two Dup waypoints.
        Play.run("/dedsafio4 waypoint remove dUP");
        assertEquals(List.of(alfa, "Dup"), names());
        hasNot(Play.run("/dedsafio4 waypoint remove nadie"), "[packet -> Eva]");
        assertEquals(2, names().size());
        Play.run("leave Eva");
    }

    @Test
    void menuTabAddsHereAndAtCoordinatesEditsCancelsAndDeletes() throws Exception {
        // The player stands at x 3, which the X field falls back to below when it holds no number.
        Play.run("tp 3 65 0", "/dedsafio4", "click 340 20", "click 130 63", "click 130 63");
        has(Play.run("click 330 63"), "[chat -> Player] Waypoint 'Punto 1' registrado.");
        has(Play.run("tick", "screen"), "[🏠] §f§lPunto 1 §f(minecraft:overworld)", "label ⌂ Punto 1 [1m]");
        // X not a number: the player's 3; Y 80, Z 7 typed.
        Play.run("click 10 63", "type  alto", "click 200 63", "key backspace", "type abc", "click 240 63",
                "key backspace", "key backspace", "type 80", "click 280 63", "type 7");
        // The row's second button adds a waypoint from the typed fields, and the chat reports it
        // as actualizado.
        has(Play.run("click 400 63"), "[chat -> Player] Waypoint 'Punto 1 alto' actualizado.");
        has(Play.run("tick", "screen"), "Posición: X: 3  Y: 80  Z: 7", "label ⌂ Punto 1 alto [18m]");
        // The button at 290 100 opens an edit form for the first card, Punto 1.
        has(Play.run("click 290 100", "screen"), "Editar Nombre y Coordenadas:", "CANCELAR", "GUARDAR");
        has(Play.run("click 60 139", "type  casa", "click 340 139"), "[chat -> Player] Waypoint 'Punto 1 casa' actualizado.");
        String out = Play.run("tick", "screen");
        has(out, "§lPunto 1 casa §f", "EDITAR", "label ⌂ Punto 1 casa [1m]");
        hasNot(out, "Editar Nombre");
        // Pressing that button twice opens the form and closes it again without saving.
        out = Play.run("click 290 100", "click 290 100", "tick", "screen");
        hasNot(out, "actualizado", "CANCELAR", "Editar Nombre");
        assertEquals(List.of("Punto 1 casa", "Punto 1 alto"), names());
        has(Play.run("click 355 100"), "[chat -> Player] Waypoint eliminado.");
        out = Play.run("tick", "screen");
        hasNot(out, "Punto 1 casa");
        has(out, "§lPunto 1 alto §f");
    }

    @Test
    void aCardScrolledUnderTheCreationRowLeavesItsClickToTheRow() throws Exception {
        for (String name : new String[] {"A", "B", "C", "D"}) add(name);
        // The scroll puts a card under the creation row, and the click must still reach the row's
        // button, which adds a fifth waypoint named Punto 5.
        has(Play.run("/dedsafio4", "click 340 20", "scroll 200 150 -1.5", "click 380 63"), "Waypoint 'Punto 5' actualizado.");
        assertEquals(List.of("A", "B", "C", "D", "Punto 5"), names());
    }

    @Test
    void aJoiningPlayerGetsTheWaypointsAndBalancesAtOnce() throws Exception {
        add("Base");
        String out = Play.run("join Bob");
        // Both packets must show in the output of the join itself, before any tick.
        Matcher m = Pattern.compile("\\[packet -> Bob] revill:sync_waypoints (\\d+) bytes").matcher(out);
        assertTrue(m.find(), out);
        assertTrue(Integer.parseInt(m.group(1)) > 4, "the list is not empty");
        has(out, "[packet -> Bob] dedsafio-4-mechanics:currency_sync");
        Play.run("leave Bob");
    }
}

/*
 * Clicks through the dedsafio4 menu at 427x240 as the local player, switching permission with op 0
 * and op 4, and checks the chat and screen dumps. Opening the menu needs no permission, but
 * launching a roulette, applying a change and starting or stopping REVILL are refused below
 * operator level. Roulette effects land 280 ticks after their button, which is why actions are
 * followed by "tick 280".
 */
package com.eric.revill;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eric.revill.dedsafio4.Dedsafio4Manager;
import org.junit.jupiter.api.Test;

// Menu at 427x240: tabs y 12-32 (INICIO x 18, CAMBIOS x 150); INICIO: message field y 70, task y 96,
// colour x 83 / LANZAR RULETA x 201 at y 128, INICIAR x 83 / PARAR x 216 at y 158.
class Dedsafio4MenuTest {
    /**
     * Checks each part separately so a failure names the missing text and prints the whole output.
     */
    private static void has(String out, String... parts) {
        for (String part : parts) assertTrue(out.contains(part), part + " in:\n" + out);
    }

    @Test
    void anyPlayerOpensTheMenuAndAnOperatorLaunchesACustomRoulette() throws Exception {
        has(Play.run("op 0", "/dedsafio4", "screen"), "[screen] Dedsafio4Screen", "[ INICIO ]", "CAMBIOS", "WAYPOINTS",
                "Mensaje adicional (opcional)", "Tarea REVILL: Ir al búnker", "Color: ROJA", "LANZAR RULETA", "INICIAR REVILL", "PARAR REVILL");
        String refused = Play.run("click 250 138", "tick 280");
        has(refused, "Necesitas ser operador para lanzar la ruleta.");
        // No "⩥" shows the refused roulette broadcast nothing.
        assertFalse(refused.contains("⩥"), refused);
        // The colour button moves ROJA to VERDE, and the click at 200 80 focuses the message field
        // before typing.
        has(Play.run("op 4", "/dedsafio4", "click 100 138", "click 200 80", "type Todos al norte", "screen"), "Color: VERDE", "Todos al norte_");
        has(Play.run("click 250 138", "screen"), "[screen] none", "roulette/verde/verde-");
        has(Play.run("tick 280"), "[chat -> Player] §aTodos al norte");
        // A blank message falls back to the generic text; the colour starts at ROJA again.
        has(Play.run("/dedsafio4", "click 250 138", "tick 280"), "[chat -> Player] §c§l⩥", "§cEl evento ha comenzado.");
    }

    @Test
    void rouletteButtonAppliesTheChangeOnlyWhenItsRouletteEnds() throws Exception {
        has(Play.run("op 0", "/dedsafio4", "click 213 22", "click 340 125", "tick 280", "op 4"), "Necesitas ser operador para aplicar cambios.");
        assertFalse(Dedsafio4Manager.isEnabled("dia1_creepers_electricos"));
        String out = Play.run("/dedsafio4", "click 213 22", "screen");
        has(out, "[ CAMBIOS ]", "[DÍA 1]", "DÍA 2", "DÍA 3", "DÍA 4", "DÍA 5", "DÍA 6", "Creepers Eléctricos [INACTIVO]", "RULETA");
        has(Play.run("click 340 125", "screen"), "[screen] none", "roulette/naranja/naranja-");
        // Tick 279 is one short: the change lands on the 280th tick, not when the button is
        // pressed.
        assertFalse(Play.run("tick 279").contains("Cambio aplicado"));
        assertFalse(Dedsafio4Manager.isEnabled("dia1_creepers_electricos"));
        has(Play.run("tick"), "§6Revill ha electrificado a los Creepers!", "[chat -> Player] Cambio aplicado: Creepers Eléctricos");
        assertTrue(Dedsafio4Manager.isEnabled("dia1_creepers_electricos"));
        has(Play.run("/dedsafio4", "click 213 22", "click 200 50", "click 40 50", "screen", "esc"), "Creepers Eléctricos [ACTIVO]");
    }

    @Test
    void startAndStopRevillFromTheMenu() throws Exception {
        Play.run("/revill meteorites off");
        has(Play.run("op 0", "/dedsafio4", "click 140 168", "tick 280", "op 4", "/revill status"), "Necesitas ser operador para iniciar REVILL.", "Evento activo: no");
        // Starts REVILL and stops it 10 ticks later, well before its 280-tick roulette ends.
        String out = Play.run("/dedsafio4", "click 140 168", "tick 10", "/dedsafio4", "click 280 168", "tick 280");
        has(out, "El Evento Rojo ha sido cancelado.");
        assertFalse(out.contains("Momento Revill"), "a pending roulette is cancelled");
        // The click at 200 106 changes the task, which the later message shows as the Y=250 layer.
        out = Play.run("/dedsafio4", "click 200 106", "click 200 80", "type Arriba", "click 140 168", "screen");
        has(out, "[screen] none");
        has(Play.run("tick 280"), "§c§lMomento Revill: la capa Y=250", "§cArriba REVILL ha alterado la gravedad");
        has(Play.run("tick 300", "/revill status"), "Evento activo: sí");
        // One tick standing above y 250 is enough for the announcement.
        has(Play.run("tp 0 251 0", "tick"), "Player ha alcanzado la capa Y=250.");
        has(Play.run("op 0", "/dedsafio4", "click 280 168", "op 4", "/revill status"), "Necesitas ser operador para detener REVILL.", "Evento activo: sí");
        has(Play.run("/dedsafio4", "click 280 168", "/revill status", "tp 0 65 0"), "El Evento Rojo ha sido cancelado.", "Evento activo: no");
    }
}

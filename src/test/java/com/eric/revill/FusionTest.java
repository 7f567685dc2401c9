/*
 * Drives the fusion effect through console lines run with Play.run and checks the printed output:
 * the operator command /dedsafio4 fusion, the client commands /revill fusion and /fusion, the
 * all-black world frame drawn while FusionScreen is up, and how a toggle or salir behaves during a
 * run. Every test shares the one game of this JVM, so whether fusion is on carries from one test
 * to the next.
 */
package com.eric.revill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FusionTest {
    /**
     * Printed each time the client plays the fusion sound, so its presence shows that a run
     * started and its absence shows that a command was refused or ignored.
     */
    private static final String SOUND = "[client sound] revill:fusion volume";

    @Test
    void serverFusionRunsTheEffectOnTheClients() throws Exception {
        String on = Play.run("/dedsafio4 fusion entrar", "screen");
        // entrar switches fusion on: the server announces it in chat, and the client plays the
        // sound and opens FusionScreen straight away.
        assertTrue(on.contains("Fusión mental activada.") && on.contains(SOUND) && on.contains("[screen] FusionScreen"), on);
        // 81 more ticks finish the run: the screen closes, and the world sky stays cancelled
        // because fusion is now on.
        String done = Play.run("tick 81", "screen");
        assertTrue(done.contains("[screen] none") && done.contains("world sky cancelled"), done);
        // With no argument the command toggles, here back to off, and once that run finishes the
        // sky is drawn again.
        String off = Play.run("/dedsafio4 fusion", "tick 81", "screen");
        assertTrue(off.contains("Fusión mental desactivada.") && off.contains("world sky drawn"), off);
        // At permission level 0 the command must neither announce nor play anything; op 4
        // afterwards puts back the level the other tests expect.
        String refused = Play.run("op 0", "/dedsafio4 fusion entrar", "op 4");
        assertFalse(refused.contains("Fusión mental") || refused.contains(SOUND), refused);
    }

    @Test
    void clientCommandsRunOnTheLocalClientOnly() throws Exception {
        // The client command acts locally: the sound and the sky change, but no server chat line
        // appears.
        String on = Play.run("/revill fusion entrar", "tick 81", "screen");
        assertTrue(on.contains(SOUND) && on.contains("world sky cancelled"), on);
        assertFalse(on.contains("Fusión mental"), on);
        // The client handles only its own /revill subcommands; status falls through to the server
        // command, and the server's reply shows that it was forwarded.
        assertTrue(Play.run("/revill status").contains("Evento activo: no"), "unknown to the client: sent to the server");
        // /fusion with no argument toggles the local effect back off.
        String off = Play.run("/fusion", "tick 81", "screen");
        assertTrue(off.contains(SOUND) && off.contains("world sky drawn"), off);
    }

    @Test
    void blackWorldFrame() throws Exception {
        // 41 ticks is partway through a run, with the screen up and every world layer drawn black.
        String fadeOut = Play.run("/fusion entrar", "tick 41", "screen");
        assertTrue(fadeOut.contains("[screen] FusionScreen"), "the world turns black at the start of the fade out");
        // Each layer is checked on its own: sky and cloud colour, both fog passes, the sky draw
        // cancelled while clouds still draw, and opaque black vertex colours.
        for (String line : new String[] {"sky colour 0.000 0.000 0.000, clouds colour 0.000 0.000 0.000", "sky fog 0.000 0.000 0.000 1.000",
                "terrain fog 0.000 0.000 0.000 1.000", "sky cancelled", "clouds drawn", "sodium vertex colours #FF000000 #FF000000"}) {
            assertTrue(fadeOut.contains(line), line + "\n" + fadeOut);
        }
        // The split limit -1 keeps trailing empty parts, so the number of parts minus one counts
        // matches; the shader colour is forced to black and reset to white exactly five times in
        // this output.
        assertEquals(5, fadeOut.split("shader colour 0.000 0.000 0.000 1.000, then 1.000 1.000 1.000 1.000", -1).length - 1, fadeOut);
        // In the End the world sky stays cancelled and the End sky is not drawn; the teleport back
        // puts the player in the overworld for later steps.
        String end = Play.run("tp 0 65 0 the_end", "tick", "screen", "tp 0 65 0 overworld");
        assertTrue(end.contains("world sky cancelled") && !end.contains("end sky drawn"), end);
        // Finishes the first run, then salir and a full 81-tick run bring back the normal world
        // with white vertex colours.
        String back = Play.run("tick 40", "screen", "/fusion salir", "tick 81", "screen");
        assertTrue(back.contains("[screen] none") && back.contains("sodium vertex colours #FFFFFFFF") && back.contains("world sky drawn"), back);
    }

    @Test
    void aToggleDuringARunIsIgnoredAndSetEnabledRestartsIt() throws Exception {
        // Starts a run and leaves it 10 ticks in.
        Play.run("/fusion", "tick 10");
        // A plain toggle during a run does nothing, so no second sound plays.
        assertFalse(Play.run("/fusion").contains(SOUND), "second toggle ignored");
        // salir names a target state rather than toggling, so it restarts the run in progress; 40
        // ticks into the new run the screen is showing.
        String restarted = Play.run("/fusion salir", "tick 40", "screen");
        assertTrue(restarted.contains(SOUND) && restarted.contains("[screen] FusionScreen"), restarted);
        String done = Play.run("tick 41", "screen");
        assertTrue(done.contains("[screen] none") && done.contains("world sky drawn"), "restarted toward the world as it is\n" + done);
        // With fusion already off and no run going, salir changes nothing.
        assertFalse(Play.run("/fusion salir").contains(SOUND), "setEnabled to the current state while idle ignored");
    }
}

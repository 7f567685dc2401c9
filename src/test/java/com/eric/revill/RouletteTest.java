/*
 * Checks the colour roulette started by /dedsafio4 color and the announce command: the frames
 * drawn while it spins, the chat and card shown with each result, the wait for the client's nutria
 * animation, how colour names are read, and what happens when a roulette is restarted. A result
 * arrives 280 ticks after a roulette starts.
 */
package com.eric.revill;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RouletteTest {
    /**
     * Checks that every part appears and prints the whole output when one is missing.
     */
    private static void has(String out, String... parts) {
        for (String part : parts) assertTrue(out.contains(part), part + " in:\n" + out);
    }

    @Test
    void greenShowsChatAndCardRedOnlyChat() throws Exception {
        // Five ticks in, a green frame is being drawn.
        has(Play.run("/dedsafio4 color verde", "tick 5", "screen"), "roulette/verde/verde-");
        // At 280 ticks green posts its chat line and shows a green card.
        has(Play.run("tick 275", "screen"), "[chat -> Player] §aLa ruleta ha elegido esta zona.", "#FF55FF55 La ruleta ha elegido esta zona.");
        // Holding O for one tick hides the green card first, so the check that red shows no card
        // is not fooled by it.
        String out = Play.run("hold o", "tick", "release o", "/dedsafio4 color roja", "tick 280", "screen");
        has(out, "[chat -> Player] §c§l⩥ §k||§r §c§lCambio de dificultad");
        // Cards draw their text at x 16, so no such text means no card.
        assertFalse(out.contains("text 16,"), "no card for roja");
    }

    @Test
    void pinkWaitsForTheClientsNutriaAnimation() throws Exception {
        // After the roulette, pink first plays the nutria animation and sound on the client and
        // holds back the announcement.
        String out = Play.run("/dedsafio4 color pink", "tick 280", "screen");
        has(out, "textures/gui/nutria/nutria-", "[client sound] revill:nutria");
        assertFalse(out.contains("Momento nutria"));
        // 60 ticks later the announcement arrives in chat and on screen.
        has(Play.run("tick 60", "screen"), "[chat -> Player] §d§l⩥ §k||§r §d§lMomento nutria", "#FFFF77CC ⩥ || Momento nutria ||");
    }

    @Test
    void coloursAreNormalisedAndABadOneIsRefusedToEveryone() throws Exception {
        // Bob joins so that the refusal can be seen going to every player.
        Play.run("join Bob");
        String out = Play.run("/dedsafio4 color azul");
        // Player gets the full list of colours; Bob's line is matched only by its start.
        has(out, "[chat -> Player] Color no válido. Usa uno de: roja, verde, naranja, rosada.", "[chat -> Bob] Color no válido.");
        assertFalse(out.contains("revill:ruleta"));
        // English names, mixed case, and hyphens or underscores all map to the Spanish colour used
        // in the frame path.
        for (String[] c : new String[][] {{"GREEN", "verde"}, {"Ro-sa_da", "rosada"}, {"orange", "naranja"}, {"red", "roja"}}) {
            has(Play.run("/dedsafio4 color " + c[0], "tick", "screen"), "roulette/" + c[1] + "/" + c[1] + "-");
        }
        // aleatorio picks one of the four colours.
        assertTrue(Play.run("/dedsafio4 color aleatorio", "tick", "screen").matches("(?s).*roulette/(roja|verde|naranja|rosada)/.*"));
        // Lets the last roulette finish and Bob leave, so later tests start with one player and no
        // roulette running.
        Play.run("/dedsafio4 color roja", "tick 280", "leave Bob");
    }

    @Test
    void aSecondRouletteRestartsTheFirst() throws Exception {
        // A second roulette starts 200 ticks into the first.
        String out = Play.run("/dedsafio4 color verde", "tick 200", "/dedsafio4 color naranja", "tick 5", "screen");
        has(out, "roulette/naranja/naranja-8.png"); // frame of age 5: the client restarted too
        // 5 + 274 is 279 ticks since the restart, one short of its result, and the green result
        // from the first roulette never arrives.
        assertFalse(Play.run("tick 274").contains("[chat"), "the green result is dropped");
        // The 280th tick gives only the orange result, §6, and nothing in green.
        out = Play.run("tick");
        has(out, "§6§lCambio de dificultad");
        assertFalse(out.contains("§a"));
    }

    @Test
    void announceChatsSoundsAndShowsACardThatKeyOHides() throws Exception {
        // Announce posts to chat, plays a chime and shows an orange card with a hint that O hides
        // it.
        String out = Play.run("/dedsafio4 announce Hola a todos", "screen");
        has(out, "[chat -> Player] Hola a todos", "[sound] minecraft:block.note_block.chime", "#FFFFAA00 Hola a todos", "Ocultar tarjeta O");
        // Pressing O while the /dedsafio4 menu is open does not hide the card, which is still
        // there after esc.
        has(Play.run("/dedsafio4", "hold o", "tick", "release o", "esc", "screen"), "#FFFFAA00 Hola a todos");
        // With no screen open, O hides the card.
        assertFalse(Play.run("hold o", "tick", "release o", "screen").contains("Hola a todos"), "O hides the card");
    }
}

/*
 * Checks what the client draws and plays, read from Play's screen and sound dumps: the red event's
 * tinted sky, vortex and music, green slot borders and a particle beam, health labels over other
 * players, and the reset on disconnect. The tests share one running game and run in their Order,
 * the last one ending the session.
 */
package com.eric.revill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eric.revill.client.render.ClientWaypointManager;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientVisualsTest {
    private static final String GREEN = "#FF43E66F";

    private static int count(String text, String part) {
        // The -1 limit keeps trailing empty pieces, so a part at the very end still counts: "aXbX"
        // split on "X" gives three pieces, two matches.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /** The last place the screen drew something matching the pattern, as "x y" for a click. */
    private static String at(String frame, String pattern) {
        Matcher m = Pattern.compile("(?:item|text) (\\d+),(\\d+) [^\\n]*" + pattern).matcher(frame);
        // Keeps the last match and adds 3 to each coordinate so the click lands inside the drawn
        // element rather than on its corner; stays null when nothing matches.
        String found = null;
        while (m.find()) found = (Integer.parseInt(m.group(1)) + 3) + " " + (Integer.parseInt(m.group(2)) + 3);
        return found;
    }

    @Test
    @Order(1)
    void redEventVisuals() throws Exception {
        Play.run("/revill meteorites off", "/revill start");
        String out = "";
        // Ticks one at a time, up to 1000, until the rift sound shows up, so the exact start delay
        // need not be known.
        for (int i = 0; i < 1000 && !out.contains("revill:grieta volume"); i++) out = Play.run("tick");
        assertTrue(Play.run("tick 6", "screen").contains("sound revill:grieta volume 0.5"), "rift sound fades in");
        Thread.sleep(1000);
        String frame = Play.run("tick", "screen");
        for (String line : new String[] {"fill 0,0 427x240 #28FF0000", "world sky colour 0.920 0.018 0.025, clouds colour 0.920 0.018 0.025",
                "world sky fog 0.920 0.018 0.025", "world terrain fog 0.920 0.018 0.025", "world sky cancelled\n  world sky drew 4608 vertices texture "
                + "revill:textures/environment/vortex.png\n  world sky drew 4 vertices texture revill:textures/environment/zenith/salir/frame_",
                "world clouds cancelled", "sound revill:revill volume 1.0"}) {
            assertTrue(frame.contains(line), line + "\n" + frame);
        }
        assertFalse(frame.contains("camera yaw 0.000 pitch 0.000"), "camera shakes while the zenith opens\n" + frame);
        // After stop the music is at half volume 15 ticks later and has ended after 15 more.
        assertTrue(Play.run("/revill stop", "tick 15", "screen").contains("sound revill:revill volume 0.5"), "music fades out");
        assertTrue(Play.run("tick 15").contains("[client sound] revill:revill ended"));
    }

    @Test
    @Order(2)
    void greenBordersAndBeam() throws Exception {
        String hotbar = Play.run("give dedsafio-4-mechanics:dedita 3", "give totem_of_undying", "give bucket", "screen");
        assertEquals(8, count(hotbar, GREEN), hotbar);
        String inbox = Play.run("setblock 2 65 0 dedsafio-4-mechanics:mailbox", "use block 2 65 0", "screen");
        String compose = Play.run("click " + at(inbox, "Redactar"), "screen");
        String slot = at(compose, "dedsafio-4-mechanics:dedita");
        assertEquals(16, count(compose, GREEN), "hotbar and inventory slots of the handled screen\n" + compose);
        Play.run("click " + slot, "click 1 1", "esc", "tick 4");
        String beam = Play.run("tick 8");
        assertEquals(5, count(beam, "[particle] minecraft:happy_villager"), beam);
    }

    @Test
    @Order(3)
    void healthLabelOverOtherPlayers() throws Exception {
        assertTrue(Play.run("join Bob", "tick", "screen").contains("label ❤ 20 "));
        // One hit from the player drops Bob's label from 20 to 19.
        assertTrue(Play.run("attack Bob", "tick", "screen").contains("label ❤ 19 "));
    }

    @Test
    @Order(4)
    void disconnectResetsTheClient() throws Exception {
        // Gives the client state to clear: a waypoint, and after 81 ticks in fusion the black
        // world is on.
        Play.run("/dedsafio4 waypoint add casa", "/fusion entrar", "tick 81");
        assertTrue(RevillClient.FUSION_RENDERER.isBlackWorld() && !ClientWaypointManager.getWaypoints().isEmpty());
        // Leaves fusion, then stops the game; every check below reads state the disconnect must
        // have reset.
        Play.run("/fusion", "tick", "stop");
        assertFalse(RevillClient.FUSION_RENDERER.isBlackWorld() || RevillClient.FUSION_RENDERER.isActive());
        assertNull(Play.game().client.field_1755);
        assertTrue(ClientWaypointManager.getWaypoints().isEmpty());
        assertFalse(RevillClient.ANNOUNCEMENT_RENDERER.isActive());
        assertEquals(0f, RevillClient.ZENITH_ANIMATION_RENDERER.getCameraShakeStrength());
    }
}

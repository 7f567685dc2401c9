/*
 * Applies spawn changes, lets many ticks pass with the player in the right place and time of day,
 * and checks the spawn lines Play prints. spawned finds every "[entity]" line of each type and
 * requires it on the given y and within reach of the player in x and z.
 */
package com.eric.revill;

import static com.eric.revill.DifficultyLoadTest.apply;
import static com.eric.revill.DifficultyLoadTest.id;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/** Changes spawning mobs near players. */
class DifficultySpawnTest {
    /** Each type spawned on the ground at y, within reach of the player at 0.5 0.5; returns an id of the first. */
    private static String spawned(String out, double y, int reach, String... types) {
        String id = null;
        for (String type : types) {
            // The type follows "#id " directly, so "skeleton" does not match "wither_skeleton".
            Matcher m = Pattern.compile("\\[entity] #(\\d+) " + type + " at (\\S+) (\\S+) (\\S+)").matcher(out);
            assertTrue(m.find(), type);
            do {
                assertTrue(Double.parseDouble(m.group(3)) == y && Math.abs(Double.parseDouble(m.group(2)) - 0.5) <= reach
                        && Math.abs(Double.parseDouble(m.group(4)) - 0.5) <= reach, m.group());
                // Only the first id is kept, from the first type listed.
                if (id == null) id = m.group(1);
            } while (m.find());
        }
        return id;
    }

    @Test
    void blazesZombiesAndWitherSkeletonsNearPlayersInTheNether() throws Exception {
        assertFalse(Play.run("tp 0.5 65 0.5 the_nether", "tick 600").contains("[entity]"));
        apply("dia2_blazes_nether");
        apply("dia5_zombies_nether");
        apply("dia6_wither_skeletons_nether");
        // The player is sent back to the overworld in the same run so the next test starts there.
        spawned(Play.run("tick 5400", "tp 0.5 65 0.5 overworld"), 65, 24, "blaze", "zombie", "wither_skeleton");
    }

    @Test
    void straysAndPoisoningBoggedAtNight() throws Exception {
        Play.run("tp 0.5 65 0.5 overworld", "time day");
        assertFalse((apply("dia5_bogged_noche") + apply("dia5_stray_noche") + Play.run("tick 600")).contains("[entity]"), "by day");
        // Bogged spawn as skeletons, so the first skeleton id found is one of them, as the tag
        // check confirms.
        String bogged = spawned(Play.run("time night", "tick 4200", "time day"), 65, 20, "skeleton", "stray");
        assertTrue(Play.run("inspect " + bogged).contains("tags [dedsafio4_bogged]"));
        String plain = id(Play.run("spawn skeleton 3 65 3"));
        assertFalse(Play.run("hurt 1 mob_attack " + plain, "inspect player").contains("poison"));
        assertTrue(Play.run("hurt 1 mob_attack " + bogged, "inspect player").contains("poison"));
    }

    @Test
    void wardensInTheDeepDarkOnly() throws Exception {
        Play.run("tp 0.5 65 0.5 overworld");
        apply("dia1_wardens_deep_dark");
        assertFalse(Play.run("tick 1500").contains("warden"), "plains above y 0");
        // Above y 0 no warden comes in 1500 ticks; at -60 one must appear within 15 blocks.
        spawned(Play.run("tp 0.5 -60 0.5", "tick 12000", "tp 0.5 65 0.5"), -60, 15, "warden");
    }
}

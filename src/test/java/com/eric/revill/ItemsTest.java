/*
 * Checks the mod's item group and the palitomagico item, using a second player, Ana, who joins
 * once before all tests while the client player receives the item. Each item test sets Ana's
 * respawn point and position directly, has the client use the item on her or on a cow, and then
 * inspects where the target ended up and what was printed.
 */
package com.eric.revill;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ItemsTest {
    /**
     * Ana's server-side player, looked up by name after the join so that tests can set her respawn
     * point and position without console lines.
     */
    static class_3222 ana;

    @BeforeAll
    static void world() throws Exception {
        Play.run("join Ana", "give dedsafio-4-mechanics:palitomagico");
        ana = Play.game().server.method_3760().method_14566("Ana");
    }

    @Test
    void itemGroupListsEachModItemOnce() throws Exception {
        // The group must list every entry exactly once, in this order and ending with a newline,
        // so a duplicate or an extra item makes the match fail.
        assertTrue(Play.run("groups").contains("[group] dedsafio-4-mechanics:nutritotem_group \"itemGroup.dedsafio-4-mechanics.nutritotem_group\": "
                + "1x totem_of_undying, 1x dedita, 1x dedita_roja, 1x dedita_rosa, 1x dedita_verde, 1x cajero_spawn_egg, 1x palitomagico, 1x mailbox\n"));
    }

    @Test
    void palitoSendsAnotherPlayerToTheWorldSpawnWithEffectsWhereTheyStood() throws Exception {
        // Sets an overworld respawn with a null position, so the expected destination is the world
        // spawn at 0.50 65.00 0.50.
        ana.method_26284(class_1937.field_25179, null, 0f, false, false);
        ana.method_14251(ana.method_51469(), 20, 65, -7, 0f, 0f);
        String out = Play.run("use entity Ana", "inspect Ana");
        // Sound and particles appear where Ana stood at 20 65 -7, with the particles half a block
        // higher at y 65.5, and the dust is spawned 48 times.
        assertTrue(out.contains("[sound] revill:ding at 20.0 65.0 -7.0") && out.contains("[particle] minecraft:explosion_emitter at 20.0 65.5 -7.0 x1")
                && out.contains("[particle] minecraft:dust 0.01 0.01 0.01 1.50 at 20.0 65.5 -7.0 x48"), out);
        assertTrue(out.contains("[actionbar -> Ana] Has sido teletransportado a tu último punto de reaparición establecido."), out);
        assertTrue(out.contains("Ana at 0.50 65.00 0.50 in minecraft:overworld"), out);
    }

    @Test
    void palitoUsesTheRespawnPointInItsDimensionAndIgnoresMobs() throws Exception {
        // Respawn point in the nether at block 10 70 -4; the teleport lands on that block's
        // centre, 10.50 70.00 -3.50.
        ana.method_26284(class_1937.field_25180, new class_2338(10, 70, -4), 0f, true, false);
        assertTrue(Play.run("use entity Ana", "inspect Ana").contains("Ana at 10.50 70.00 -3.50 in minecraft:the_nether"));
        // The spawn reply carries the new entity's number after #, and the regex keeps only those
        // digits.
        String id = Play.run("spawn minecraft:cow 3 65 3").replaceAll("(?s).*#(\\d+).*", "$1").strip();
        String cow = Play.run("use entity " + id, "inspect " + id);
        // Used on a mob, the item prints the use result field_5811 and the cow stays where it
        // spawned, with no sound and no action bar.
        assertTrue(cow.contains("[use] field_5811") && cow.contains("at 3.00 65.00 3.00"), cow);
        assertFalse(cow.contains("[sound]") || cow.contains("[actionbar"), cow);
    }
}

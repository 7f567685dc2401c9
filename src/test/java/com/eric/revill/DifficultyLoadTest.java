/*
 * Tests changes that act on entities and drops, and supplies helpers the other difficulty tests
 * import: apply sends a change id as the menu's roulette button does and waits out the roulette,
 * id pulls an entity number from spawn output, spawn inspects a fresh mob, and breakMany repeats a
 * place-and-break. Each test checks the game without the change and again after applying it.
 */
package com.eric.revill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eric.revill.dedsafio4.Dedsafio4Networking;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import org.junit.jupiter.api.Test;

/** Changes acting on entities as they load. */
class DifficultyLoadTest {
    /** As the menu's RULETA: APPLY_CHANGE from the client, then the roulette's 280 ticks. */
    static String apply(String id) throws Exception {
        // Called for its effect alone, before the client networking is used.
        Play.game();
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(id);
        ClientPlayNetworking.send(Dedsafio4Networking.APPLY_CHANGE, buf);
        // One tick beyond the roulette's 280 ticks.
        String out = Play.run("tick 281");
        assertTrue(out.contains("Cambio aplicado: "), out);
        return out;
    }

    static String id(String out) {
        // Keeps only the digits after "[spawn] #"; with no such line the whole output comes back
        // unchanged.
        return out.replaceAll("(?s).*\\[spawn] #(\\d+).*", "$1");
    }

    /** What inspect tells of a mob just spawned. */
    static String spawn(String type, String where) throws Exception {
        return Play.run("inspect " + id(Play.run("spawn " + type + " " + where)));
    }

    @Test
    void creepersLoadChargedOnceTheMenuRouletteAppliesIt() throws Exception {
        assertTrue(spawn("creeper", "3 65 3").contains("charged false"));
        // Clicks the CAMBIOS tab and the first change's RULETA button, as a player would.
        assertTrue(Play.run("/dedsafio4", "click 200 20", "click 330 125", "tick 281").contains("Cambio aplicado: Creepers Eléctricos"));
        assertTrue(spawn("creeper", "4 65 3").contains("charged true"));
    }

    @Test
    void ironAndSnowGolemsVanishAsTheyLoad() throws Exception {
        assertTrue(spawn("iron_golem", "2 65 6").contains("alive true"));
        apply("dia1_sin_golems");
        // No "[entity]" line in the output means neither golem was created.
        assertFalse(Play.run("spawn iron_golem 2 65 6", "spawn snow_golem 2 65 6").contains("[entity]"));
        assertTrue(spawn("zombie", "2 65 6").contains("alive true"));
    }

    static String breakMany(String pos, String block, int n) throws Exception {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) out.append(Play.run("setblock " + pos + " " + block, "break " + pos));
        return out.toString();
    }

    @Test
    void leavesStopDroppingSaplings() throws Exception {
        // At 1 in 20 per break, all 250 breaks miss with chance 0.95 to the 250th power, about 3
        // in a million.
        assertTrue(breakMany("6 70 6", "oak_leaves", 250).contains("1 oak_sapling"), "1 in 20");
        apply("dia1_arboles_sin_brotes");
        assertFalse(breakMany("6 70 6", "oak_leaves", 250).contains("oak_sapling"));
    }

    @Test
    void zombiesClimbAndResistFireHalfTheTimeAllWithMejoradosAndTheirSword() throws Exception {
        apply("dia2_zombies_trepadores");
        int climbers = 0;
        for (int i = 0; i < 24; i++) {
            String z = spawn("zombie", "8 65 " + i);
            // Climbing and fire resistance must come together on the same zombie.
            assertEquals(z.contains("climbing true"), z.contains("fire_resistance"), z);
            if (z.contains("climbing true")) climbers++;
        }
        // Half the time: with 24 zombies, all or none climbing is very unlikely, so both bounds
        // hold.
        assertTrue(climbers > 0 && climbers < 24, climbers + " of 24");
        assertTrue(spawn("zombie_villager", "9 65 0").contains("effects [] climbing false"));
        apply("dia4_zombies_mejorados");
        for (int i = 0; i < 4; i++) {
            String z = spawn("zombie", "10 65 " + i);
            assertTrue(z.contains("fire_resistance") && z.contains("climbing true hand 1 iron_sword")
                    && z.contains("{id=minecraft:sharpness, lvl=5}"), z);
        }
        assertTrue(spawn("drowned", "9 65 1").contains("effects [] climbing false hand empty"));
    }

    @Test
    void animalsDieOutNowAndAsTheyLoad() throws Exception {
        String[] animals = {"cow", "squid", "bat"}, ids = new String[3];
        for (int i = 0; i < 3; i++) {
            String out = Play.run("spawn " + animals[i] + " 12 65 " + i);
            assertTrue(out.contains("[entity]"), out);
            ids[i] = id(out);
        }
        apply("dia6_animales_extintos");
        for (int i = 0; i < 3; i++) {
            // The cow, squid and bat spawned before the change must be dead once it applies, and
            // new ones are not created.
            assertFalse(Play.run("inspect " + ids[i]).contains("alive true"), animals[i]);
            assertFalse(Play.run("spawn " + animals[i] + " 12 65 5").contains("[entity]"), animals[i]);
        }
        assertTrue(spawn("creeper", "12 65 2").contains("alive true"));
    }
}

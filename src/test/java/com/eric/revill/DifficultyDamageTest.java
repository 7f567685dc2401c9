/*
 * Turns on difficulty changes one at a time with DifficultyLoadTest.apply and checks their effect
 * on damage, deaths, drops and item use, reading health, mode and block state straight from the
 * game. Most cases are checked with the change off and then on.
 */
package com.eric.revill;

import static com.eric.revill.DifficultyLoadTest.apply;
import static com.eric.revill.DifficultyLoadTest.id;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eric.revill.dedsafio4.Dedsafio4Manager;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

/** Damage and use rules, and the block-break, pearl and warden mixins. */
class DifficultyDamageTest {
    /** Survival at full health (a death heals). */
    private static void fresh(String look) throws Exception {
        // Dies and is revived so health starts full whatever came before, then stands the player
        // at the origin looking the given way.
        Play.run("/dedsafio4 revive", "hurt 1000", "/dedsafio4 revive", "tp 0.5 65 0.5 overworld", "look " + look);
    }

    private static float health() {
        return Play.game().player.method_6032();
    }

    private static String mode(String... lines) throws Exception {
        Play.run(lines);
        // Cuts the inspect output down to the word after " mode ", such as "survival" or
        // "spectator".
        return Play.run("inspect player").replaceAll("(?s).* mode (\\w+).*", "$1");
    }

    private static String block(int x, int y, int z) {
        return "" + Play.game().player.method_51469().method_8320(new class_2338(x, y, z));
    }

    @Test
    void fireAndLavaHurtThreeTimesOnce() throws Exception {
        fresh("0 0");
        Play.run("hurt 2 in_fire");
        apply("dia6_fuego_lava_triple");
        Play.run("hurt 2 in_fire", "hurt 1 lava", "hurt 1 on_fire", "hurt 1 generic");
        // Trace: 2 before the change, then 2, 1 and 1 fire or lava damage tripled to 6, 3 and 3,
        // and 1 generic untouched, so 20 minus 15 leaves 5.
        assertEquals(20 - 2 - 6 - 3 - 3 - 1, health());
    }

    @Test
    void magmaKillsOnOrBesideItButNotCreativePlayers() throws Exception {
        fresh("0 0");
        // A magma block beside the player at 1 65 0 does nothing until the change is applied.
        assertEquals("survival", mode("setblock 1 65 0 magma_block", "tick 2"));
        apply("dia3_magma_letal");
        assertEquals("spectator", mode("tick 1"));
        fresh("0 0");
        // Two blocks away is safe, and a creative player stands on magma at 0 64 0 unharmed until
        // revived to survival.
        assertEquals("survival", mode("break 1 65 0", "setblock 2 65 0 magma_block", "tick 2"), "two blocks away");
        assertEquals("creative", mode("setblock 0 64 0 magma_block", "/dedsafio4 revive Player creative", "tick 2"));
        assertEquals("spectator", mode("/dedsafio4 revive", "tick 1"), "standing on it");
        Play.run("setblock 0 64 0 grass_block", "break 2 65 0");
    }

    @Test
    void lookingAtTheMoonKillsOnceThenTheChangeTurnsOff() throws Exception {
        apply("dia5_luna_mata");
        fresh("0 -60");
        assertEquals("survival", mode("tick 10"), "by day");
        // Night alone is not enough: a block overhead or looking only 30 degrees up spares the
        // player, and only pitch -60 under open sky kills.
        assertEquals("survival", mode("time night", "setblock 0 66 0 oak_planks", "tick 10"), "block overhead");
        assertEquals("survival", mode("break 0 66 0", "look 0 -30", "tick 10"));
        assertEquals("spectator", mode("look 0 -60", "tick 10"));
        // The change switches itself off after killing, so the next night under the moon is
        // survived.
        assertFalse(Dedsafio4Manager.isEnabled("dia5_luna_mata"));
        fresh("0 -60");
        assertEquals("survival", mode("tick 10", "time day"));
    }

    @Test
    void pearlsHurtTheirThrowerMoreWithEachChange() throws Exception {
        String[] changes = {"dia1_ender_pearls_ignoran_armor", "dia3_ender_pearls_damage10"};
        for (int i = 0; i < 2; i++) {
            fresh("0 90");
            Play.run("pearl", "tick 2");
            // Each pearl thrown straight down costs 5 more per change: 15 health left, then 10,
            // and with both changes 20 damage kills.
            assertEquals(15 - 5 * i, health());
            apply(changes[i]);
        }
        fresh("0 90");
        assertEquals("spectator", mode("pearl", "tick 2"), "5 + 15");
    }

    @Test
    void aDeadWardenLeavesOneSculkShrieker() throws Exception {
        for (int round = 0; round < 2; round++) {
            String warden = id(Play.run("spawn warden 5.5 65 5.5"));
            for (int i = 0; i < 20; i++) Play.run("attack " + warden);
            Play.run("tick 2");
            // No shrieker from the first warden, one from the second after the change.
            assertEquals(round == 0 ? "Block{minecraft:air}" : "Block{minecraft:sculk_shrieker}[can_summon=true]", block(5, 65, 5));
            if (round == 0) apply("dia1_wardens_sculk");
        }
        Play.run("break 5 65 5", "tick 10");
        // Broken and ten ticks later it is still air, so the shrieker is placed once and not
        // again.
        assertEquals("Block{minecraft:air}", block(5, 65, 5), "once");
    }

    @Test
    void brokenCobwebsMayReleaseCaveSpiders() throws Exception {
        assertFalse(DifficultyLoadTest.breakMany("7 65 7", "cobweb", 20).contains("cave_spider"));
        apply("dia4_aranas_cueva");
        assertTrue(DifficultyLoadTest.breakMany("7 65 7", "cobweb", 40).contains("cave_spider at 7.5 65.0 7.5"));
    }

    @Test
    void cowsGiveNoMilkAndDoorsCannotBeUsedUnderwater() throws Exception {
        fresh("0 0");
        String cow = id(Play.run("spawn cow 2 65 2", "give bucket 2", "give oak_door 3", "select 0"));
        assertTrue(Play.run("use entity " + cow).contains("[use] field_5812"));
        apply("dia1_no_leche");
        String out = Play.run("use entity " + cow, "inventory");
        // Two buckets were given and the first use took one; one left in slot 0 shows the second
        // use took nothing.
        assertTrue(out.contains("[use] field_5814\n") && out.contains("[actionbar -> Player] §cLas vacas ya no producen leche.")
                && out.contains("slot 0: 1x bucket"), out);
        // Block 0 66 0 is at head height for a player standing at 0.5 65 0.5, so the water covers
        // the head while the door is placed.
        assertTrue(Play.run("select 1", "setblock 0 66 0 water", "use block 3 64 3").contains("[use] field_21466"), "change off");
        apply("dia1_respirar_bajo_agua");
        assertTrue(Play.run("use block 4 64 4").contains("[use] field_5814"));
        assertTrue(Play.run("break 0 66 0", "use block 5 64 5").contains("[use] field_21466"), "not submerged");
    }
}

/*
 * Kills and revives the local player through Play commands and checks what death does: the player
 * stays where they died as a full-health spectator, a sound plays, and an 80-tick notice and
 * animation reach the screen. Totems save and are announced to every player, and the revive
 * command restores a chosen mode. Bob joins once for the whole class, so chat to another player
 * and his own death can be checked; most tests begin with a revive so an earlier death does not
 * carry over.
 */
package com.eric.revill;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DeathTest {
    @BeforeAll
    static void joinBob() throws Exception {
        Play.run("join Bob");
    }

    private static class_3222 player() {
        return Play.game().player;
    }

    @Test
    void deathKeepsPlayerSpectatorWithAnimationAndNoticeOnEveryClient() throws Exception {
        Play.run("/dedsafio4 revive", "tp 3 70 -2");
        player().method_7344().method_7580(5);
        // 30 damage is more than the 20 health, so this fall kills, and the sound plays at the
        // death spot.
        assertTrue(Play.run("hurt 30 fall").contains("[sound] revill:muerte at 3.0 70.0 -2.0"));
        String state = Play.run("inspect player");
        assertTrue(state.contains("at 3.00 70.00 -2.00") && state.contains("health 20.0/20.0") && state.contains("mode spectator food 20 flying false"), state);
        String hud = Play.run("tick 1", "screen");
        assertTrue(hud.contains("textures/gui/death/muerte-1.png") && hud.contains("Player murió por fall"), hud);
        // Changes the mode directly on the player rather than by command, before the ticks that
        // follow.
        player().method_7336(class_1934.field_9215);
        // After the first tick and these 79 the notice is on frame 80; one tick more and it is
        // gone.
        assertTrue(Play.run("tick 79", "inspect player", "screen").contains("mode spectator"), "mode enforced each tick");
        hud = Play.run("screen");
        assertTrue(hud.contains("muerte-80.png") && hud.contains("Player murió por fall"), hud);
        assertFalse(Play.run("tick 1", "screen").contains("murió por"), "notice lasts 80 ticks");
        // 20 hits kill Bob, so his notice can be checked on this client.
        for (int i = 0; i < 20; i++) Play.run("attack Bob");
        hud = Play.run("inspect Bob", "screen");
        assertTrue(hud.contains("mode spectator") && hud.contains("Bob murió por player") && hud.contains("muerte-81.png"), hud);
    }

    @Test
    void totemInEitherHandIsAnnouncedAndSaves() throws Exception {
        Play.run("/dedsafio4 revive", "give totem_of_undying");
        String out = Play.run("hurt 30 mob_attack", "inspect player");
        assertTrue(out.contains("[chat -> Player] Player ha consumido un totem") && out.contains("[chat -> Bob] Player ha consumido un totem"), out);
        assertTrue(out.contains("health 1.0/20.0") && out.contains("mode survival") && out.contains("hand empty") && !out.contains("muerte"), out);
        // A second totem goes in the other hand to show that hand saves too.
        player().method_6122(class_1268.field_5810, new class_1799(class_1802.field_8288));
        out = Play.run("hurt 30 mob_attack", "inspect player");
        assertTrue(out.contains("ha consumido un totem") && out.contains("mode survival"), out);
        assertTrue(player().method_6079().method_7960(), "off-hand totem used");
        assertTrue(Play.run("hurt 30 mob_attack", "inspect player").contains("mode spectator"), "no totem left");
    }

    @Test
    void reviveRestoresSurvivalOrTheModeGiven() throws Exception {
        Play.run("/dedsafio4 revive", "hurt 30");
        assertTrue(Play.run("/dedsafio4 revive", "tick 2", "inspect player").contains("Jugador revivido: Player -> SURVIVAL"));
        assertTrue(Play.run("inspect player").contains("mode survival"));
        // Each short or Spanish alias is paired with the mode the player must end in.
        for (String[] m : new String[][] {{"a", "ADVENTURE"}, {"creativo", "CREATIVE"}, {"sp", "SPECTATOR"}, {"supervivencia", "SURVIVAL"}}) {
            Play.run("hurt 30");
            String out = Play.run("/dedsafio4 revive Player " + m[0], "tick 2", "inspect player");
            assertTrue(out.contains("Modo restaurado para Player: ") && out.contains("mode " + m[1].toLowerCase()), out);
        }
        Play.run("/dedsafio4 revive Player spectator");
        // Set to spectator first, so an unknown mode name is seen to change nothing.
        String out = Play.run("/dedsafio4 revive Player volar", "inspect player");
        assertTrue(out.contains("Modo no válido. Usa: survival, creative, adventure, spectator.") && out.contains("mode spectator"), out);
        out = Play.run("/dedsafio4 revive Bob", "tick 1", "inspect Bob");
        assertTrue(out.contains("Jugador revivido: Bob -> SURVIVAL") && out.contains("mode survival"), out);
    }

    @Test
    void deathReasonFollowsTheDamageType() throws Exception {
        player().method_6012();
        // Damage type paired with the expected reason; fire, lava and burning share "fuego", while
        // hot_floor and magic show their raw names.
        String[][] reasons = {{"drown", "ahogamiento"}, {"out_of_world", "caída del mundo"}, {"in_wall", "asfixia"}, {"in_fire", "fuego"},
                {"on_fire", "fuego"}, {"lava", "fuego"}, {"hot_floor", "hotFloor"}, {"magic", "magic"}};
        for (String[] r : reasons) {
            String out = Play.run("/dedsafio4 revive", "hurt 30 " + r[0], "screen");
            assertTrue(out.contains("Player murió por " + r[1] + "\n"), r[0] + ": " + out);
        }
    }
}

/*
 * Drives the cajero with Play's scripted commands, moving deditas between inventory and account
 * through its deposit and withdraw screens and checking the balance and inventory afterwards.
 * Before each test the screen is closed, the player's slots and every currency balance are
 * emptied, and the one cajero spawned in the first setup is reused through the stored use command.
 * Balances come back as an array that the assertions read as azul, roja, verde.
 */
package com.eric.revill;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eric.revill.economy.CurrencyManager;
import com.eric.revill.economy.CurrencyType;
import com.eric.revill.entity.CajeroEntity;
import java.util.Collections;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The cajero (jobs 21, 23): ATM at 427x240, so Ingresar is at 150 170, Retirar at 245 170, hotbar slot n at 140+18n 185. */
class CajeroTest {
    /**
     * DEPOSIT and WITHDRAW confirm on their sub-screens, while AZUL_UP and ROJA_UP each raise the
     * amount of that colour to withdraw by one per click.
     */
    private static final String DEPOSIT = "click 245 82", WITHDRAW = "click 213 175", AZUL_UP = "click 244 95", ROJA_UP = "click 176 95";
    /**
     * Static so it outlives the per-test instances; it is null only before the first setup spawns
     * the cajero.
     */
    private static String atm;

    @BeforeEach
    void reset() throws Exception {
        Game game = Play.game();
        // Closing comes first because closing the deposit screen hands its stacks back, and they
        // must land before the slots are cleared.
        Play.run("esc");
        for (int slot = 0; slot < 41; slot++) game.player.method_31548().method_5447(slot, class_1799.field_8037);
        for (CurrencyType type : CurrencyType.values()) CurrencyManager.setCurrency(game.server, game.player.method_5667(), type, 0);
        // The regex keeps only the id after "[spawn] #" in the whole multi-line output, so output
        // containing "[spawn] #7" yields "use entity 7".
        if (atm == null) atm = "use entity " + Play.run("spawn dedsafio-4-mechanics:cajero 10 65 10").replaceAll("(?s).*\\[spawn\\] #(\\d+).*", "$1");
    }

    private static int[] balance() {
        return CurrencyManager.getCurrencies(Play.game().server, Play.game().player.method_5667());
    }

    private static String[] times(int n, String line) {
        return Collections.nCopies(n, line).toArray(String[]::new);
    }

    @Test
    void depositScreenTakesOnlyDeditasAndCreditsThemOrGivesThemBack() throws Exception {
        Play.run("give dedsafio-4-mechanics:dedita 40", "give dedsafio-4-mechanics:dedita_roja 5", "give minecraft:grass_block 3");
        assertTrue(Play.run(atm, "screen").contains("[screen] AtmScreen"));
        // Shift-clicks hotbar slots 0, 1 and 2 at x 140, 158 and 176; slot 2 holds the grass,
        // which the screen refuses and leaves in place.
        String deposit = Play.run("click 150 170", "shift-click 140 185", "shift-click 158 185", "shift-click 176 185", "screen");
        assertTrue(deposit.contains("[screen] AtmDepositScreen") && deposit.contains("Se ingresará:"), deposit);
        assertTrue(deposit.matches("(?s).*item \\d+,101 .*dedita\n.*text \\d+,104 .* 40\n.*dedita_roja\n.*text \\d+,104 .* 5\n.*"), deposit);
        assertEquals("[inventory] slot 2: 3x grass_block", Play.run("inventory").strip());
        assertEquals(3, Play.run("esc", "inventory").lines().count(), "closing gives the stacks back");
        Play.run(atm, "click 150 170", "shift-click 140 185", "shift-click 158 185");
        assertTrue(Play.run(DEPOSIT, "screen").contains("Deditas ingresadas en la cuenta.\n[screen] none"));
        assertArrayEquals(new int[] {40, 5, 0}, balance());
        assertEquals("[inventory] slot 2: 3x grass_block", Play.run("inventory").strip());
    }

    @Test
    void everyHundredAzulBecomeOneVerde() throws Exception {
        Play.run("give dedsafio-4-mechanics:dedita 99", "give dedsafio-4-mechanics:dedita 99", "give dedsafio-4-mechanics:dedita 2",
                "give dedsafio-4-mechanics:dedita_verde 3", atm, "click 150 170");
        Play.run("shift-click 140 185", "shift-click 158 185", "shift-click 176 185", "shift-click 194 185", DEPOSIT);
        // Trace: 200 azul become 2 verde with nothing left over, and 2 plus the 3 verde deposited
        // gives 5.
        assertArrayEquals(new int[] {0, 0, 5}, balance());
    }

    @Test
    void withdrawScreenCapsAtTheBalanceAndHandsOutStacksOf99() throws Exception {
        Play.run("/dedsafio4 coins add Player azul 250", "/dedsafio4 coins add Player roja 1", atm);
        assertTrue(Play.run("click 245 170", "screen").contains("[screen] AtmWithdrawScreen"));
        Play.run(ROJA_UP, ROJA_UP);
        Play.run(times(150, AZUL_UP));
        // The click at 244 125 takes the azul amount from 150 down to 149, shown beside the roja
        // amount held at 1 by the balance.
        String screen = Play.run("click 244 125", "screen");
        assertTrue(screen.contains("#FFFFFFFF 1\n") && screen.contains("#FFFFFFFF 149\n"), screen);
        Play.run(WITHDRAW);
        // The 149 azul come out as a full stack of 99 and one of 50, and the account keeps 250
        // minus 149, which is 101.
        assertEquals("[inventory] slot 0: 99x dedita\n[inventory] slot 1: 50x dedita\n[inventory] slot 2: 1x dedita_roja",
                Play.run("inventory").strip());
        assertArrayEquals(new int[] {101, 0, 0}, balance());
    }

    @Test
    void withdrawIsRefusedWithTooFewCoinsOrNoRoom() throws Exception {
        Play.run("/dedsafio4 coins add Player roja 2", atm, "click 245 170", ROJA_UP, ROJA_UP, "/dedsafio4 coins remove Player roja 1");
        assertTrue(Play.run(WITHDRAW).contains("No tienes suficientes deditas en la cuenta."));
        // The 2240 grass blocks, 35 stacks of 64, take the slots the 90 deditas leave, so the only
        // room for azul is the 9 missing from that stack.
        Play.run("give dedsafio-4-mechanics:dedita 90", "give minecraft:grass_block 2240", "/dedsafio4 coins add Player azul 20", atm, "click 245 170");
        assertTrue(Play.run(times(10, AZUL_UP)).isEmpty());
        assertTrue(Play.run(WITHDRAW).contains("No tienes espacio suficiente en el inventario."));
        Play.run(atm, "click 245 170");
        Play.run(times(9, AZUL_UP));
        Play.run(WITHDRAW);
        assertTrue(Play.run("inventory").startsWith("[inventory] slot 0: 99x dedita\n"), "the free room of a stack counts");
        // Trace: azul 20 minus the 9 withdrawn leaves 11, and roja 2 minus the 1 removed by
        // command leaves 1, since the refused withdrawals took nothing.
        assertArrayEquals(new int[] {11, 1, 0}, balance());
    }

    @Test
    void cajeroFromTheEggFacesItsPlacerOnceAndOnlyACreativeHitRemovesIt() throws Exception {
        Play.run("tp 5 65 0", "give dedsafio-4-mechanics:cajero_spawn_egg");
        assertTrue(Play.run("use block 0 64 0").contains("[use] field_21466"));
        CajeroEntity cajero = Play.game().player.method_51469().method_8390(CajeroEntity.class, new class_238(new class_2338(0, 65, 0)), e -> true).get(0);
        String inspect = "inspect " + cajero.method_5628();
        assertTrue(Play.run(inspect).contains("at 0.50 65.00 0.50 in minecraft:overworld yaw -90.0"));
        // After the player moves to -5 65 3 and hits it in survival, the cajero still has yaw -90
        // and is alive, so it turned only when placed.
        assertTrue(Play.run("tp -5 65 3", "tick 3", "attack " + cajero.method_5628(), inspect).contains("yaw -90.0 pitch 0.0 alive true"));
        assertTrue(Play.run("/dedsafio4 revive Player creative", "attack " + cajero.method_5628(), inspect).contains("alive false"));
        Play.run("/dedsafio4 revive Player survival", "tp 0 65 0");
    }
}

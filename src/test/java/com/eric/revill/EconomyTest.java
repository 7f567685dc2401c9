/*
 * Exercises the deditas account: the coins menu and the dedsafio4 coins commands, the raw menu
 * packet, the HUD count, and saving across a restart. Every test starts from zero in each
 * currency; the restart test runs two separate game sessions in one temporary directory, so the
 * second sees only what the first saved.
 */
package com.eric.revill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eric.revill.economy.CurrencyManager;
import com.eric.revill.economy.CurrencyType;
import com.eric.revill.economy.EconomyNetworking;
import java.nio.file.Path;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Coins menu, commands, HUD and persistence (jobs 19, 20, 22). The menu at 427x240: Añadir 100 50, Quitar 100 80, Ver 100 110, Tipo 300 50, + 290 80. */
class EconomyTest {
    @BeforeEach
    void reset() {
        for (CurrencyType type : CurrencyType.values()) CurrencyManager.setCurrency(Play.game().server, Play.game().player.method_5667(), type, 0);
    }

    @Test
    void coinsMenuActionsAnswerInChatAndTheHudFollows() throws Exception {
        assertTrue(Play.run("/dedsafio4 coins", "screen").contains("[screen] EconomyMenuScreen"));
        // One Tipo click moves azul to roja and two + clicks raise the amount to 3 before Añadir.
        String added = Play.run("click 300 50", "click 290 80", "click 290 80", "click 100 50", "screen");
        assertTrue(added.contains("Añadidas 3 deditas roja a tu cuenta."), added);
        // Right after the gain the HUD number is drawn in the flash colour; 30 ticks later it
        // reads 3 in its normal colour.
        assertTrue(added.contains("#FF6FE58A 0\n  item 392,15 16x16 dedsafio-4-mechanics:dedita_roja"), "gain flash: " + added);
        assertTrue(Play.run("tick 30", "screen").contains("text 382,19 6x9 #FFF1F3F5 3\n  item 392,15 16x16 dedsafio-4-mechanics:dedita_roja"));
        // Two Tipo clicks reach verde, which holds nothing, so removing is refused.
        assertTrue(Play.run("/dedsafio4 coins", "click 300 50", "click 300 50", "click 100 80").contains("No tienes suficientes deditas verde para quitar."));
        assertTrue(Play.run("/dedsafio4 coins", "click 100 110").contains("Tu saldo: Azul 0 | Roja 3 | Verde 0"));
    }

    @Test
    void coinsCommandsChangeAndShowAJoinedPlayersAccount() throws Exception {
        Play.run("join Bob");
        assertTrue(Play.run("/dedsafio4 coins add Bob azul 5").contains("Añadidas 5 deditas azul a Bob."));
        assertTrue(Play.run("/dedsafio4 coins add Bob rosa 5").contains("Tipo inválido. Usa: azul, roja o verde."));
        assertTrue(Play.run("/dedsafio4 coins remove Bob azul 6").contains("El jugador no tiene suficientes monedas de ese tipo."));
        assertTrue(Play.run("/dedsafio4 coins remove Bob azul 2").contains("Retiradas 2 deditas azul a Bob."));
        assertTrue(Play.run("/dedsafio4 coins see Bob").contains("Cuenta de Bob | Azul: 3 | Roja: 0 | Verde: 0"));
    }

    @Test
    void coinsActionFallsBackToAzulAndNeedsAnOperator() throws Exception {
        class_2540 buf = PacketByteBufs.create();
        // The type value 7 is out of range and falls back to azul, as the reply shows; 2 is the
        // amount.
        buf.method_10804(0);
        buf.method_10804(7);
        buf.method_10804(2);
        ClientPlayNetworking.send(EconomyNetworking.COINS_ACTION, buf);
        assertTrue(Play.run("tick").contains("Añadidas 2 deditas azul a tu cuenta."));
        // Rewinds the buffer so the same three values can be sent again.
        buf.readerIndex(0);
        ClientPlayNetworking.send(EconomyNetworking.COINS_ACTION, buf);
        assertTrue(Play.run("op 0", "tick", "op 4").contains("Necesitas ser operador para usar el menú de deditas."));
        // Still 2: the operator check stopped the second packet.
        assertEquals(2, CurrencyManager.getCurrencies(Play.game().server, Play.game().player.method_5667())[0]);
    }

    @Test
    void balancesAndTheCajeroWithItsFacingSurviveARestart(@TempDir Path runDir) throws Exception {
        Play.start(runDir, "/dedsafio4 coins add Player verde 7", "spawn dedsafio-4-mechanics:cajero 10 65 10", "tick", "stop");
        // The second session opens the same directory; the player moves to x 20, and the cajero is
        // looked up as entity 1.
        String second = Play.start(runDir, "/dedsafio4 coins see Player", "tp 20 65 10", "tick 2", "inspect 1", "stop");
        assertTrue(second.contains("Cuenta de Player | Azul: 0 | Roja: 0 | Verde: 7"), second);
        assertTrue(second.contains("#1 dedsafio-4-mechanics:cajero dedsafio-4-mechanics:cajero at 10.00 65.00 10.00 in minecraft:overworld yaw -180.0"), second);
    }
}

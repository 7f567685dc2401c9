/*
 * Client side of the economy packets. register installs receivers that open the ATM, coins-menu
 * and withdraw screens and push balance updates into the currency HUD. sendWithdrawRequest sends
 * coin amounts back on the WITHDRAW channel. Each receiver reads its packet data while the handler
 * runs and passes only plain values into client.execute, so screens and HUD state change on the
 * client thread. Balances drop to zero on disconnect.
 */
package com.eric.revill.client.network;

import com.eric.revill.client.render.CurrencyHudRenderer;
import com.eric.revill.client.ui.AtmScreen;
import com.eric.revill.client.ui.AtmWithdrawScreen;
import com.eric.revill.client.ui.EconomyMenuScreen;
import com.eric.revill.economy.EconomyNetworking;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;

@Environment(EnvType.CLIENT)
public final class EconomyClientNetworking {
    private EconomyClientNetworking() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(EconomyNetworking.OPEN_ATM, (client, handler, buf, responseSender) ->
                client.execute(() -> client.method_1507(new AtmScreen())));

        ClientPlayNetworking.registerGlobalReceiver(EconomyNetworking.OPEN_COINS_MENU, (client, handler, buf, responseSender) ->
                client.execute(() -> client.method_1507(new EconomyMenuScreen())));

        ClientPlayNetworking.registerGlobalReceiver(EconomyNetworking.OPEN_WITHDRAW_UI, (client, handler, buf, responseSender) ->
                client.execute(() -> client.method_1507(new AtmWithdrawScreen())));

        ClientPlayNetworking.registerGlobalReceiver(EconomyNetworking.BALANCE_SYNC, (client, handler, buf, responseSender) -> {
            // The counts are read in blue, red, green order, the same order sendWithdrawRequest
            // writes its values. They are pulled out of buf here, and only the ints are captured
            // by the queued task.
            int blueCoins = buf.method_10816();
            int redCoins = buf.method_10816();
            int greenCoins = buf.method_10816();

            client.execute(() -> CurrencyHudRenderer.setBalances(blueCoins, redCoins, greenCoins));
        });

        // Zeroing on disconnect keeps the HUD from showing stale balances on the next connection
        // until a BALANCE_SYNC arrives.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> CurrencyHudRenderer.setBalances(0, 0, 0));
    }

    /**
     * Blue, red, green is the packet layout; any reader of WITHDRAW has to take the three values
     * in this same order.
     */
    public static void sendWithdrawRequest(int blueCoins, int redCoins, int greenCoins) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10804(blueCoins);
        buf.method_10804(redCoins);
        buf.method_10804(greenCoins);
        ClientPlayNetworking.send(EconomyNetworking.WITHDRAW, buf);
    }
}

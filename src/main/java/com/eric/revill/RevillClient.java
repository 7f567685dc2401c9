/*
 * Client entry point that wires the mod's client side into Fabric. It registers network receivers,
 * the CAJERO entity's model layer and renderer, handled screens, a HUD draw callback, a per-tick
 * update loop, the fusion chat commands and a disconnect cleanup. The renderer singletons below
 * are the shared state: packets, ticks, HUD drawing, commands and the disconnect handler all reach
 * the same instances. The disconnect handler puts them back to idle so nothing carries into the
 * next server. Registration only sets up callbacks; the work happens later, when Fabric fires each
 * event.
 */
package com.eric.revill;

import com.eric.revill.client.network.EconomyClientNetworking;
import com.eric.revill.client.network.RevillClientNetworking;
import com.eric.revill.client.render.CajeroEntityModel;
import com.eric.revill.client.render.CajeroEntityRenderer;
import com.eric.revill.client.render.ClientWaypointManager;
import com.eric.revill.client.render.CurrencyHudRenderer;
import com.eric.revill.client.render.Dedsafio4HudRenderer;
import com.eric.revill.client.render.FusionRenderer;
import com.eric.revill.client.render.RedEventAnnouncementRenderer;
import com.eric.revill.client.render.RedSkyRenderer;
import com.eric.revill.client.render.ZenithAnimationRenderer;
import com.eric.revill.client.sound.RevillEventAudio;
import com.eric.revill.client.ui.AtmDepositScreen;
import com.eric.revill.client.ui.Dedsafio4Screen;
import com.eric.revill.client.ui.MailComposeScreen;
import com.eric.revill.client.ui.MailInboxScreen;
import com.eric.revill.dedsafio4.Dedsafio4Networking;
import com.eric.revill.economy.AtmScreenHandler;
import com.eric.revill.entity.ModEntities;
import com.eric.revill.mail.MailComposeScreenHandler;
import com.eric.revill.mail.MailInboxScreenHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_3929;

@Environment(EnvType.CLIENT)
public class RevillClient implements ClientModInitializer {
    /**
     * Single static instances shared by every callback registered below, so the HUD callback, the
     * tick loop, the packet receivers, the commands and the disconnect handler all act on the same
     * renderer state without passing references around.
     */
    public static final RedSkyRenderer SKY_RENDERER = new RedSkyRenderer();
    public static final RedEventAnnouncementRenderer ANNOUNCEMENT_RENDERER = new RedEventAnnouncementRenderer();
    public static final Dedsafio4HudRenderer HUD_RENDERER = new Dedsafio4HudRenderer();
    public static final FusionRenderer FUSION_RENDERER = new FusionRenderer();
    public static final ZenithAnimationRenderer ZENITH_ANIMATION_RENDERER = new ZenithAnimationRenderer();

    @Override
    public void onInitializeClient() {
        RevillClientNetworking.register();
        EconomyClientNetworking.register();

        EntityModelLayerRegistry.registerModelLayer(CajeroEntityModel.LAYER, CajeroEntityModel::getTexturedModelData);
        EntityRendererRegistry.register(ModEntities.CAJERO, CajeroEntityRenderer::new);
        // Each call pairs a screen-handler TYPE with the constructor of the screen class that
        // displays it: the ATM deposit screen, the mail inbox and the mail compose screen.
        class_3929.method_17542(AtmScreenHandler.TYPE, AtmDepositScreen::new);
        class_3929.method_17542(MailInboxScreenHandler.TYPE, MailInboxScreen::new);
        class_3929.method_17542(MailComposeScreenHandler.TYPE, MailComposeScreen::new);
        // Draw order sets layering: the event HUD is drawn first, then the currency HUD, and the
        // announcement last so it sits above both. The announcement needs the client's field_1772
        // and the scaled width and height from the context, so it is skipped when
        // class_310.method_1551() returns null.
        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            HUD_RENDERER.render(context);
            CurrencyHudRenderer.render(context);
            class_310 client = class_310.method_1551();
            if (client != null) {
                ANNOUNCEMENT_RENDERER.render(context, client.field_1772, context.method_51421(), context.method_51443());
            }
        });

        ClientPlayNetworking.registerGlobalReceiver(Dedsafio4Networking.OPEN_MENU,
                (client, handler, buf, responseSender) -> client.execute(() -> {
                    if (client.field_1724 != null) {
                        client.method_1507(new Dedsafio4Screen());
                    }
                }));
        // This packet carries no payload; it only triggers startDeathAnimation, again on the
        // client thread.
        ClientPlayNetworking.registerGlobalReceiver(Dedsafio4Networking.DEATH_ANIMATION,
            (client, handler, buf, responseSender) -> client.execute(HUD_RENDERER::startDeathAnimation));

        // Runs once at the end of every client tick in this fixed order. HUD_RENDERER advances
        // before its announcement-card key is checked in the same tick, and the announcement and
        // sky renderers receive the client so they can read its current state.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            FUSION_RENDERER.tick();
            HUD_RENDERER.tick();
            HUD_RENDERER.handleAnnouncementCardKey(client);
            ClientWaypointManager.tick();
            CurrencyHudRenderer.tick();
            ANNOUNCEMENT_RENDERER.tick(client);
            SKY_RENDERER.tick(client);
        });

        // Bare /fusion toggles fusion, /fusion entrar enables it and /fusion salir disables it.
        // /revill repeats the same tree under /revill fusion and also toggles when run alone. Each
        // executor returns 1, Brigadier's success count.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("fusion")
                    .executes(context -> {
                        FUSION_RENDERER.toggle();
                        return 1;
                    })
                    .then(ClientCommandManager.literal("entrar").executes(context -> {
                        FUSION_RENDERER.setEnabled(true);
                        return 1;
                    }))
                    .then(ClientCommandManager.literal("salir").executes(context -> {
                        FUSION_RENDERER.setEnabled(false);
                        return 1;
                    })));

            dispatcher.register(ClientCommandManager.literal("revill")
                    .executes(context -> {
                        FUSION_RENDERER.toggle();
                        return 1;
                    })
                    .then(ClientCommandManager.literal("fusion")
                            .executes(context -> {
                                FUSION_RENDERER.toggle();
                                return 1;
                            })
                            .then(ClientCommandManager.literal("entrar").executes(context -> {
                                FUSION_RENDERER.setEnabled(true);
                                return 1;
                            }))
                            .then(ClientCommandManager.literal("salir").executes(context -> {
                                FUSION_RENDERER.setEnabled(false);
                                return 1;
                            }))));
        });

        // Resets every client-side event effect on leaving a server. Waypoints are cleared, both
        // audio tracks stop, the sky and zenith effects turn off, the announcement stops, the HUD
        // event state is set to inactive with 0 and fusion is reset, so a later connection starts
        // idle.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            ClientWaypointManager.clear();
            RevillEventAudio.stop();
            RevillEventAudio.stopRift();
            SKY_RENDERER.setActive(false);
            ZENITH_ANIMATION_RENDERER.reset();
            ANNOUNCEMENT_RENDERER.stop();
            HUD_RENDERER.setEventState(false, 0);
            FUSION_RENDERER.reset();
        });
    }
}

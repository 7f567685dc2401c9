/*
 * Registers the client receivers for event, announcement, roulette, mail, death-notice, fusion and
 * waypoint packets, and turns each payload into calls on the shared renderers in RevillClient and
 * the client managers. Each handler reads its fields off the buffer in a fixed order, then queues
 * the effects with client.execute so render state changes on the client thread. EVENT_STATE is the
 * main switch: it starts or stops audio, sky and announcement from its flags. STOP_EVENT tears all
 * of them down regardless of its payload.
 */
package com.eric.revill.client.network;

import com.eric.revill.RevillClient;
import com.eric.revill.client.render.ClientWaypointManager;
import com.eric.revill.client.sound.RevillEventAudio;
import com.eric.revill.dedsafio4.Dedsafio4Networking;
import com.eric.revill.mail.MailInboxScreenHandler;
import com.eric.revill.mail.MailNetworking;
import com.eric.revill.network.RevillNetworking;
import com.eric.revill.waypoint.Waypoint;
import com.eric.revill.waypoint.WaypointManager;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1703;

@Environment(EnvType.CLIENT)
public final class RevillClientNetworking {
    private RevillClientNetworking() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(RevillNetworking.EVENT_STATE, (client, handler, buf, responseSender) -> {
            // Wire order is active, remainingSeconds, skyActive, announcementActive. Reading out
            // of order shifts every later value.
            boolean active = buf.readBoolean();
            int remainingSeconds = buf.readInt();
            boolean skyActive = buf.readBoolean();
            boolean announcementActive = buf.readBoolean();
            client.execute(() -> {
                if (active) {
                    RevillEventAudio.start();
                } else {
                    RevillEventAudio.stop();
                }
                // The sky flag only counts while the event is active. For example, active=false
                // with skyActive=true still goes to the stop branch. The start path sets the sky
                // renderer active itself; the stop path hands SKY_RENDERER to the animation's
                // stop.
                if (active && skyActive) {
                    RevillClient.SKY_RENDERER.setActive(true);
                    RevillClient.ZENITH_ANIMATION_RENDERER.start();
                } else {
                    RevillClient.ZENITH_ANIMATION_RENDERER.stop(RevillClient.SKY_RENDERER);
                }
                if (active && announcementActive) {
                    // The isActive check means a repeated EVENT_STATE with the same flags does not
                    // call setActive again on an announcement that is already showing.
                    if (!RevillClient.ANNOUNCEMENT_RENDERER.isActive()) {
                        RevillClient.ANNOUNCEMENT_RENDERER.setActive(true);
                    }
                } else {
                    RevillClient.ANNOUNCEMENT_RENDERER.stop();
                }
                // The HUD gets remainingSeconds even when the event is inactive, so it shows
                // whatever value the server sent.
                RevillClient.HUD_RENDERER.setEventState(active, remainingSeconds);
            });
        });
        ClientPlayNetworking.registerGlobalReceiver(RevillNetworking.ANNOUNCEMENT, (client, handler, buf, responseSender) -> {
            // Duration and flash speed are set before start, so start runs with the values from
            // this packet.
            int durationSeconds = buf.readInt();
            double flashSpeed = buf.readDouble();
            client.execute(() -> {
                RevillClient.ANNOUNCEMENT_RENDERER.setDurationSeconds(durationSeconds);
                RevillClient.ANNOUNCEMENT_RENDERER.setFlashSpeed(flashSpeed);
                RevillClient.ANNOUNCEMENT_RENDERER.start();
            });
        });
        ClientPlayNetworking.registerGlobalReceiver(RevillNetworking.STOP_EVENT, (client, handler, buf, responseSender) -> {
            // The boolean is read and discarded; the teardown below runs whatever its value.
            buf.readBoolean();
            client.execute(() -> {
                RevillEventAudio.stop();
                RevillClient.ZENITH_ANIMATION_RENDERER.stop(RevillClient.SKY_RENDERER);
                RevillClient.ANNOUNCEMENT_RENDERER.stop();
                // Unlike the inactive path of EVENT_STATE, this also zeroes the HUD timer and
                // stops the roulette.
                RevillClient.HUD_RENDERER.setEventState(false, 0);
                RevillClient.HUD_RENDERER.stopRoulette();
            });
        });
        ClientPlayNetworking.registerGlobalReceiver(RevillNetworking.ROULETTE, (client, handler, buf, responseSender) -> {
            String color = buf.method_19772();
            String result = buf.method_19772();
            client.execute(() -> RevillClient.HUD_RENDERER.startRoulette(color, result));
        });
        ClientPlayNetworking.registerGlobalReceiver(RevillNetworking.ROULETTE_ANNOUNCEMENT, (client, handler, buf, responseSender) -> {
            // Color is capped at 32 characters and message at 32767, so a longer string fails the
            // read. Color comes first on the wire but is passed second to showAnnouncementCard.
            String color = buf.method_10800(32);
            String message = buf.method_10800(32767);
            client.execute(() -> RevillClient.HUD_RENDERER.showAnnouncementCard(message, color));
        });
        ClientPlayNetworking.registerGlobalReceiver(RevillNetworking.NUTRIA_ANIMATION, (client, handler, buf, responseSender) -> {
            // There is no payload; the packet's arrival alone triggers the animation.
            client.execute(() -> RevillClient.HUD_RENDERER.startNutriaAnimation());
        });
        ClientPlayNetworking.registerGlobalReceiver(RevillNetworking.REVILL_INTRO_DEATH, (client, handler, buf, responseSender) -> {
            client.execute(() -> RevillClient.HUD_RENDERER.startRevillIntroDeathAnimation());
        });
        ClientPlayNetworking.registerGlobalReceiver(MailNetworking.INBOX_SYNC, (client, handler, buf, responseSender) -> {
            // The sync id ties this inbox data to a specific open screen handler and is checked
            // against the player's current handler below.
            int syncId = buf.method_10816();
            List<MailInboxScreenHandler.MailView> mails = MailNetworking.readInbox(buf);
            client.execute(() -> {
                // The player can be gone by the time the task runs; the update is then dropped.
                if (client.field_1724 == null) {
                    return;
                }
                class_1703 currentScreenHandler = client.field_1724.field_7512;
                // Mails are applied only when the open handler is a mail inbox with a matching
                // sync id, so data for an inbox that was closed or replaced in the meantime is
                // ignored.
                if (currentScreenHandler instanceof MailInboxScreenHandler inbox && inbox.field_7763 == syncId) {
                    inbox.setMails(mails);
                }
            });
        });
        ClientPlayNetworking.registerGlobalReceiver(Dedsafio4Networking.DEATH_NOTICE, (client, handler, buf, responseSender) -> {
            String playerName = buf.method_19772();
            String reason = buf.method_19772();
            boolean self = buf.readBoolean();
            client.execute(() -> RevillClient.HUD_RENDERER.showDeathNotice(playerName, reason, self));
        });
        ClientPlayNetworking.registerGlobalReceiver(Dedsafio4Networking.FUSION_TOGGLE, (client, handler, buf, responseSender) -> {
            boolean enabled = buf.readBoolean();
            client.execute(() -> RevillClient.FUSION_RENDERER.setEnabled(enabled));
        });
        ClientPlayNetworking.registerGlobalReceiver(WaypointManager.SYNC_WAYPOINTS, (client, handler, buf, responseSender) -> {
            // Waypoints are decoded here via WaypointManager.decodeWaypoints, and only the decoded
            // list crosses to the client thread. setWaypoints then rebuilds every marker.
            List<Waypoint> waypoints = WaypointManager.decodeWaypoints(buf);
            client.execute(() -> ClientWaypointManager.setWaypoints(waypoints));
        });
    }
}

/*
 * Sends server-to-client packets on channels in the "revill" namespace, one payload per online
 * player. Each send method returns at once for a null server, then builds a fresh buffer for every
 * player in the player list, writes its fields and sends it on its channel; with no players
 * nothing is sent. The field order written here is the wire format, so client receivers must read
 * in the same order.
 */
package com.eric.revill.network;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class RevillNetworking {
  public static final class_2960 EVENT_STATE = new class_2960("revill", "event_state");
  public static final class_2960 ANNOUNCEMENT = new class_2960("revill", "announcement");
  public static final class_2960 STOP_EVENT = new class_2960("revill", "stop_event");
  public static final class_2960 ROULETTE = new class_2960("revill", "roulette");
  public static final class_2960 ROULETTE_ANNOUNCEMENT = new class_2960("revill", "roulette_announcement");
  public static final class_2960 NUTRIA_ANIMATION = new class_2960("revill", "nutria_animation");
  public static final class_2960 NUTRIA_ANIMATION_COMPLETE = new class_2960("revill", "nutria_animation_complete");
  public static final class_2960 REVILL_INTRO_DEATH = new class_2960("revill", "revill_intro_death");
  public static final class_2960 REVILL_INTRO_COMPLETE = new class_2960("revill", "revill_intro_complete");

  private RevillNetworking() {
  }

  public static void sendEventState(MinecraftServer server, boolean active, int remainingSeconds, boolean skyActive,
      boolean announcementActive) {
    if (server == null)
      return;
    for (class_3222 player : server.method_3760().method_14571()) {
      // The payload is boolean active, int remainingSeconds, boolean skyActive and boolean
      // announcementActive, 7 bytes in all.
      class_2540 buf = PacketByteBufs.create();
      buf.writeBoolean(active);
      buf.writeInt(remainingSeconds);
      buf.writeBoolean(skyActive);
      buf.writeBoolean(announcementActive);
      ServerPlayNetworking.send(player, EVENT_STATE, buf);
    }
  }

  /**
   * The int duration is followed by an 8-byte double, 12 bytes in total.
   */
  public static void sendAnnouncement(MinecraftServer server, int durationSeconds, double flashSpeed) {
    if (server == null)
      return;
    for (class_3222 player : server.method_3760().method_14571()) {
      class_2540 buf = PacketByteBufs.create();
      buf.writeInt(durationSeconds);
      buf.writeDouble(flashSpeed);
      ServerPlayNetworking.send(player, ANNOUNCEMENT, buf);
    }
  }

  public static void sendStopEvent(MinecraftServer server) {
    if (server == null)
      return;
    for (class_3222 player : server.method_3760().method_14571()) {
      class_2540 buf = PacketByteBufs.create();
      // The stop signal carries a single false boolean, one byte.
      buf.writeBoolean(false);
      ServerPlayNetworking.send(player, STOP_EVENT, buf);
    }
  }

  public static void sendRoulette(MinecraftServer server, String color, String result) {
    if (server == null)
      return;
    for (class_3222 player : server.method_3760().method_14571()) {
      class_2540 buf = PacketByteBufs.create();
      // Both strings use the buffer's default string limit, unlike sendRouletteAnnouncement, which
      // sets explicit caps.
      buf.method_10814(color);
      buf.method_10814(result);
      ServerPlayNetworking.send(player, ROULETTE, buf);
    }
  }

  public static void sendRouletteAnnouncement(MinecraftServer server, String color, String message) {
    if (server == null)
      return;
    for (class_3222 player : server.method_3760().method_14571()) {
      class_2540 buf = PacketByteBufs.create();
      // A null color falls back to "naranja". The color is capped at 32 characters and the message
      // at 32767.
      buf.method_10788(color != null ? color : "naranja", 32);
      buf.method_10788(message, 32767);
      ServerPlayNetworking.send(player, ROULETTE_ANNOUNCEMENT, buf);
    }
  }

  public static void sendRouletteAnnouncement(MinecraftServer server, String message) {
    // Same as the three-argument form, with the color fixed to "naranja".
    sendRouletteAnnouncement(server, "naranja", message);
  }

  public static void sendNutriaAnimation(MinecraftServer server) {
    if (server == null)
      return;
    for (class_3222 player : server.method_3760().method_14571()) {
      // With an empty buffer, the channel identifier alone is the signal; this and
      // sendRevillIntroDeath carry no fields.
      ServerPlayNetworking.send(player, NUTRIA_ANIMATION, PacketByteBufs.empty());
    }
  }

  public static void sendRevillIntroDeath(MinecraftServer server) {
    if (server == null)
      return;
    for (class_3222 player : server.method_3760().method_14571()) {
      ServerPlayNetworking.send(player, REVILL_INTRO_DEATH, PacketByteBufs.empty());
    }
  }
}

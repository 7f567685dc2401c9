// Stand-in for Minecraft's ServerPlayNetworkHandler (intermediary class_3244): one player's packets to its client.
package net.minecraft;

import java.util.function.BiConsumer;

public class class_3244 {
    // The stand-in's own channels for opening and closing a handled screen on the client.
    public static final class_2960 OPEN_SCREEN = new class_2960("minecraft", "open_screen");
    public static final class_2960 CLOSE_SCREEN = new class_2960("minecraft", "close_screen");

    public final class_3222 field_14140;
    // Set by the loader; null when no client is attached.
    public BiConsumer<class_2960, class_2540> sink;

    public class_3244(class_3222 player) {
        field_14140 = player;
        player.field_13987 = this;
    }

    public class_3222 method_32311() { return field_14140; }

    // A player with no client here: what it is sent is printed, as its chat is.
    // The payload is read off the buffer when it is sent, as the wire does.
    public void sendPacket(class_2960 channel, class_2540 buf) {
        class_2540 sent = new class_2540();
        sent.writeBytes(buf);
        if (sink != null) sink.accept(channel, sent);
        else System.out.println("[packet -> " + field_14140.method_7334().getName() + "] " + channel + " " + sent.readableBytes() + " bytes");
    }
}

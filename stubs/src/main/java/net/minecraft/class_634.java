// Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634): the client's end of the connection.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class class_634 {
    // Set by the loader: carries a custom payload to the server (null = not connected).
    public BiConsumer<class_2960, class_2540> sink;
    // Set by the loader: carries a vanilla packet, as what the server does for this client's player.
    public Consumer<Consumer<class_3222>> serverActions;

    public void sendPacket(class_2960 channel, class_2540 buf) {
        if (sink != null) sink.accept(channel, buf);
    }

    public void runOnServer(Consumer<class_3222> action) {
        if (serverActions != null) serverActions.accept(action);
    }

    // A packet from the server: screen opening/closing handled here, the rest goes to the registered receivers.
    public void receive(class_2960 channel, class_2540 buf) {
        class_310 client = class_310.method_1551();
        if (channel.equals(class_3244.OPEN_SCREEN)) {
            int syncId = buf.method_10816();
            class_3917<?> type = class_7923.field_41187.method_10223(buf.method_10810());
            class_3929.open(type, client, syncId, class_2561.method_43470(buf.method_19772()), buf);
        } else if (channel.equals(class_3244.CLOSE_SCREEN)) {
            if (client.field_1724 != null && client.field_1724.field_7512 != null && client.field_1724.field_7512.field_7763 == buf.method_10816())
                client.field_1724.method_3137();
        } else {
            ClientPlayNetworking.PlayChannelHandler handler = ClientPlayNetworking.RECEIVERS.get(channel);
            if (handler != null) handler.receive(client, this, buf, this::sendPacket);
        }
    }
}

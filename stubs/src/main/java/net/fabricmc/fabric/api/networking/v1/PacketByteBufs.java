// Stand-in for Fabric API's PacketByteBufs.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;

public final class PacketByteBufs {
    public static class_2540 create() {
        return new class_2540();
    }

    /**
     * Fabric shares one empty buffer; here each is new.
     */
    public static class_2540 empty() {
        return new class_2540();
    }

    public static class_2540 copy(class_2540 buf) {
        class_2540 copy = new class_2540();
        copy.writeBytes(buf, buf.readerIndex(), buf.readableBytes());
        return copy;
    }
}

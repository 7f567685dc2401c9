// Stand-in for Minecraft's PacketByteBuf (intermediary class_2540).
package net.minecraft;

import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 0x7F) << shift;
            if ((shift += 7) > 35) throw new IllegalStateException("VarInt too big");
        } while ((b & 0x80) != 0);
        return value;
    }

    public class_2540 method_10814(String s) { return method_10788(s, Short.MAX_VALUE); }

    /**
     * Only the character count is checked; Minecraft also limits the UTF-8 byte length.
     */
    public class_2540 method_10788(String s, int maxLength) {
        if (s.length() > maxLength) throw new IllegalStateException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String method_19772() { return method_10800(Short.MAX_VALUE); }

    public String method_10800(int maxLength) {
        int n = method_10816();
        if (n > maxLength * 3) throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + n + " > " + maxLength * 3 + ")");
        String s = toString(readerIndex(), n, StandardCharsets.UTF_8);
        skipBytes(n);
        if (s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    public class_2540 method_10812(class_2960 id) { return method_10814(id.toString()); }
    public class_2960 method_10810() { return new class_2960(method_19772()); }

    // Packed as in Minecraft: x 26 bits, z 26 bits, y 12 bits.
    public class_2540 method_10807(class_2338 pos) {
        writeLong(((long) pos.method_10263() & 0x3FFFFFF) << 38 | ((long) pos.method_10260() & 0x3FFFFFF) << 12 | pos.method_10264() & 0xFFF);
        return this;
    }

    public class_2338 method_10811() {
        long v = readLong();
        return new class_2338((int) (v >> 38), (int) (v << 52 >> 52), (int) (v << 26 >> 38));
    }

    public class_2540 method_10794(class_2487 nbt) {
        if (nbt == null) return (class_2540) writeByte(0);
        try (ByteBufOutputStream out = new ByteBufOutputStream(this)) {
            out.writeByte(10);
            nbt.method_10713(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public class_2487 method_10798() {
        // Any nonzero type byte is read as a compound, with no size cap, unlike Minecraft.
        if (readByte() == 0) return null;
        try (ByteBufInputStream in = new ByteBufInputStream(this)) {
            return class_2487.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public class_2540 method_10793(class_1799 stack) {
        writeBoolean(!stack.method_7960());
        // Sends the stack's saved NBT whole; Minecraft writes the item and count as separate
        // fields rather than one compound.
        if (!stack.method_7960()) method_10794(stack.method_7953(new class_2487()));
        return this;
    }

    public class_1799 method_10819() {
        return readBoolean() ? class_1799.method_7915(method_10798()) : class_1799.field_8037;
    }
}

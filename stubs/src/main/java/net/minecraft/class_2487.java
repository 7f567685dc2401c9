// Stand-in for Minecraft's NbtCompound (intermediary class_2487).
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Scalars are kept boxed (Byte, Integer, Double, String); floats, lists and compounds as elements.
public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public Set<String> method_10541() { return entries.keySet(); }
    public boolean method_10545(String key) { return entries.containsKey(key); }

    public void method_10566(String key, class_2520 e) { entries.put(key, e); }
    public void method_10556(String key, boolean v) { entries.put(key, (byte) (v ? 1 : 0)); }
    public void method_10567(String key, byte v) { entries.put(key, v); }
    public void method_10569(String key, int v) { entries.put(key, v); }
    public void method_10548(String key, float v) { entries.put(key, class_2494.method_23244(v)); }
    public void method_10549(String key, double v) { entries.put(key, v); }
    public void method_10582(String key, String v) { entries.put(key, v); }

    private Number number(String key) {
        Object v = entries.get(key);
        return v instanceof class_2494 f ? f.method_10700() : v instanceof Number n ? n : 0;
    }
    public boolean method_10577(String key) { return number(key).byteValue() != 0; }
    public byte method_10571(String key) { return number(key).byteValue(); }
    public int method_10550(String key) { return number(key).intValue(); }
    public float method_10583(String key) { return number(key).floatValue(); }
    public double method_10574(String key) { return number(key).doubleValue(); }
    public String method_10558(String key) { return entries.get(key) instanceof String s ? s : ""; }
    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }
    public class_2499 method_10554(String key, int type) {
        return entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.method_10601() == type) ? l : new class_2499();
    }

    @Override public byte method_10711() { return 10; }

    @Override public void method_10713(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : entries.entrySet()) {
            Object v = e.getValue();
            out.writeByte(typeOf(v));
            out.writeUTF(e.getKey());
            if (v instanceof Byte b) out.writeByte(b);
            else if (v instanceof Integer i) out.writeInt(i);
            else if (v instanceof Double d) out.writeDouble(d);
            else if (v instanceof String s) out.writeUTF(s);
            else ((class_2520) v).method_10713(out);
        }
        out.writeByte(0);
    }

    private static byte typeOf(Object v) {
        return v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof Double ? 6
                : v instanceof String ? 8 : ((class_2520) v).method_10711();
    }

    static Object readValue(byte type, DataInput in) throws IOException {
        return switch (type) {
            case 1 -> in.readByte();
            case 3 -> in.readInt();
            case 5 -> class_2494.method_23244(in.readFloat());
            case 6 -> in.readDouble();
            case 8 -> in.readUTF();
            case 9 -> class_2499.read(in);
            case 10 -> read(in);
            // Short, long and array tags (types 2, 4, 7, 11 and 12) are rejected in this stub;
            // Minecraft reads every tag type.
            default -> throw new IOException("Unsupported NBT type " + type);
        };
    }

    /**
     * No size or depth limit is applied here; Minecraft's reader tracks both and throws once they
     * are exceeded.
     */
    public static class_2487 read(DataInput in) throws IOException {
        class_2487 c = new class_2487();
        for (byte type; (type = in.readByte()) != 0; ) {
            String key = in.readUTF();
            c.entries.put(key, readValue(type, in));
        }
        return c;
    }

    public class_2487 method_10553() {
        class_2487 c = new class_2487();
        entries.forEach((k, v) -> c.entries.put(k, v instanceof class_2520 e ? e.method_10707() : v));
        return c;
    }
    @Override public class_2520 method_10707() { return method_10553(); }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }
    /**
     * Gives Java's map form, key=value, not the SNBT text that Minecraft prints.
     */
    @Override public String toString() { return entries.toString(); }
}

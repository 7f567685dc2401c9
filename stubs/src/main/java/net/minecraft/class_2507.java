// Stand-in for Minecraft's NbtIo (intermediary class_2507).
package net.minecraft;

import java.io.*;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class class_2507 {
    public static void method_10634(class_2487 nbt, File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file))))) {
            out.writeByte(10);
            out.writeUTF("");
            nbt.method_10713(out);
        }
    }

    public static class_2487 method_10633(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new FileInputStream(file))))) {
            if (in.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
            in.readUTF();
            return class_2487.read(in);
        }
    }
}

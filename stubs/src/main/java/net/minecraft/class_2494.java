// Stand-in for Minecraft's NbtFloat (intermediary class_2494).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2494 implements class_2520 {
    private final float value;

    private class_2494(float value) { this.value = value; }

    /**
     * Always makes a new tag, where Minecraft hands back one shared tag for zero.
     */
    public static class_2494 method_23244(float value) { return new class_2494(value); }

    public float method_10700() { return value; }
    @Override public byte method_10711() { return 5; }
    @Override public void method_10713(DataOutput out) throws IOException { out.writeFloat(value); }
    @Override public class_2520 method_10707() { return this; }
    @Override public boolean equals(Object o) { return o instanceof class_2494 f && f.value == value; }
    @Override public int hashCode() { return Float.hashCode(value); }
    @Override public String toString() { return value + "f"; }
}

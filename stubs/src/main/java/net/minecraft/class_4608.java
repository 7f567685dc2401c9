// Stand-in for Minecraft's OverlayTexture (intermediary class_4608).
package net.minecraft;

public class class_4608 {
    // DEFAULT_UV: packed overlay u 0, v 10 (no hurt tint, no white flash).
    public static final int field_21444 = 10 << 16;
}

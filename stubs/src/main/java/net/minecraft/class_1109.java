// Stand-in for Minecraft's PositionedSoundInstance (intermediary class_1109).
package net.minecraft;

public class class_1109 extends class_1102 {
    public class_1109(class_2960 id, class_3419 category, float volume, float pitch, class_5819 random, boolean repeat, int repeatDelay,
                      class_1113.class_1114 attenuationType, double x, double y, double z, boolean relative) {
        // Drops pitch, position, delay, attenuation and relative; Minecraft keeps them.
        super(id, category, random);
        this.field_5442 = volume;
        this.field_5446 = repeat;
    }

    public static class_1109 method_4758(class_3414 sound, float pitch) {
        return new class_1109(sound.method_14833(), class_3419.field_15250, 0.25F, pitch, class_5819.method_43047(), false, 0,
                class_1113.class_1114.field_5478, 0.0, 0.0, 0.0, true);
    }
}

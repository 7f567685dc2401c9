// Stand-in for Minecraft's AbstractSoundInstance (intermediary class_1102).
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    protected final class_2960 field_5448;
    protected float field_5442 = 1.0F;
    protected boolean field_5446;
    // Pitch, repeat delay, attenuation, relative: set by subclasses, read by nothing here (no audio device).
    protected float field_5441 = 1.0F;
    protected int field_5451;
    protected class_1113.class_1114 field_5440 = class_1113.class_1114.field_5476;
    protected boolean field_18936;

    protected class_1102(class_2960 id, class_3419 category, class_5819 random) {
        this.field_5448 = id;
    }

    @Override
    public class_2960 method_4775() {
        return field_5448;
    }

    @Override
    public boolean method_4786() {
        return field_5446;
    }

    @Override
    public float method_4781() {
        return field_5442;
    }
}

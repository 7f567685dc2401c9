// Stand-in for Minecraft's SoundEvents (intermediary class_3417): the vanilla sounds the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_15152 = class_3414.method_47908(new class_2960("entity.generic.explode"));
    public static final class_6880.class_6883<class_3414> field_14725 = reference("block.note_block.chime");

    /**
     * Creates the entry without registering it, unlike Minecraft, which registers each sound.
     */
    private static class_6880.class_6883<class_3414> reference(String name) {
        class_2960 id = new class_2960(name);
        return new class_6880.class_6883<>(class_5321.method_29179(class_5321.method_29180(new class_2960("sound_event")), id), class_3414.method_47908(id));
    }
}

// Stand-in for Minecraft's RenderLayer (intermediary class_1921).
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Only the name, vertex format, draw mode and texture are kept; Minecraft's layers also carry a
 * shader, blending and other render phases.
 */
public class class_1921 {
    private static final class_2960 BLOCK_ATLAS = new class_2960("minecraft", "textures/atlas/blocks.png");
    private static final List<class_1921> BLOCK_LAYERS = Stream.of("solid", "cutout_mipped", "cutout", "translucent", "tripwire")
            .map(name -> new class_1921(name, class_290.field_1590, BLOCK_ATLAS)).toList();
    private static final Map<class_2960, class_1921> ENTITY_CUTOUT_NO_CULL = new HashMap<>();
    private final String name;
    public final class_293 format;
    public final class_293.class_5596 mode = class_293.class_5596.field_27382;
    public final class_2960 texture;

    private class_1921(String name, class_293 format, class_2960 texture) {
        this.name = name;
        this.format = format;
        this.texture = texture;
    }

    public static List<class_1921> method_22720() {
        return BLOCK_LAYERS;
    }

    public static class_1921 method_23578(class_2960 texture) {
        return ENTITY_CUTOUT_NO_CULL.computeIfAbsent(texture, t -> new class_1921("entity_cutout_no_cull", class_290.field_1580, t));
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}

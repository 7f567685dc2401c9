// Stand-in for Sodium's BlockRenderer: only the vertex colour lookup that the mod's @Pseudo mixin targets.
package me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline;

import java.util.Arrays;

public class BlockRenderer {
    public int[] getVertexColors(Object context, Object colorProvider, Object quad) {
        int[] colors = new int[4];
        Arrays.fill(colors, colorProvider instanceof Integer color ? color : 0xFFFFFFFF);
        return colors;
    }
}

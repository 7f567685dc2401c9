// Stand-in for Minecraft's WorldRenderer (intermediary class_761): one frame of the world, recorded as lines.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderer;
import org.joml.Matrix4f;

public class class_761 {
    private final class_310 client;
    // What the last frame drew, one line each (camera, sky and cloud colours, fog, sky, chunks, block layers, labels, clouds); read by the console.
    public final List<String> frame = new ArrayList<>();
    public int reloads, scheduledBlockRenders;
    // Vertex colours of the built chunk meshes (Sodium's block renderer); null until the next rebuild.
    private int[] chunkColours;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

    public class_761(class_310 client) { this.client = client; }

    private static String rgba(float[] c) { return String.format("%.3f %.3f %.3f %.3f", c[0], c[1], c[2], c[3]); }

    /**
     * Draws nothing; each stage appends a text line to frame instead.
     */
    public void method_22710(class_4587 matrices, float tickDelta, long limitTime, boolean renderBlockOutline, class_4184 camera,
            class_757 gameRenderer, Matrix4f projection) {
        frame.clear();
        class_638 world = client.field_1687;
        int chunks = client.field_1690.method_42503().method_41753();
        float viewDistance = chunks * 16;
        class_243 cam = camera.method_19326();
        frame.add(String.format("camera yaw %.3f pitch %.3f", camera.method_19330(), camera.method_19329()));
        class_243 sky = world.method_23777(cam, tickDelta), clouds = world.method_23785(tickDelta);
        frame.add(String.format("sky colour %.3f %.3f %.3f, clouds colour %.3f %.3f %.3f", sky.field_1352, sky.field_1351, sky.field_1350,
                clouds.field_1352, clouds.field_1351, clouds.field_1350));
        class_758.method_3210(camera, tickDelta, world, chunks, 0);
        class_758.method_3211(camera, class_758.class_4596.field_20945, viewDistance, false, tickDelta);
        frame.add("sky fog " + rgba(RenderSystem.getShaderFogColor()));
        int lines = frame.size();
        class_286.drawn.clear();
        method_3257(matrices, projection, tickDelta, camera, false,
                () -> class_758.method_3211(camera, class_758.class_4596.field_20945, viewDistance, false, tickDelta));
        if (frame.size() == lines) frame.add("sky cancelled");
        class_286.drawn.forEach(drawn -> frame.add("sky drew " + drawn));
        class_758.method_3211(camera, class_758.class_4596.field_20946, Math.max(viewDistance, 32), false, tickDelta);
        frame.add("terrain fog " + rgba(RenderSystem.getShaderFogColor()) + String.format(" from %.0f to %.0f", class_758.fogStart, class_758.fogEnd));
        if (chunkColours == null) chunkColours = new BlockRenderer().getVertexColors(null, null, null);
        frame.add("chunks " + scheduledBlockRenders + " rebuilt, " + reloads + " reloads, sodium vertex colours "
                + String.join(" ", Arrays.stream(chunkColours).mapToObj(c -> String.format("#%08X", c)).toList()));
        for (class_1921 layer : class_1921.method_22720()) {
            method_3251(layer, matrices, cam.field_1352, cam.field_1351, cam.field_1350, projection);
            frame.add(frame.remove(frame.size() - 1) + ", then " + rgba(RenderSystem.getShaderColor()));
        }
        renderEntities(matrices, tickDelta, camera);
        lines = frame.size();
        method_3259(matrices, projection, tickDelta, cam.field_1352, cam.field_1351, cam.field_1350);
        if (frame.size() == lines) frame.add("clouds cancelled");
    }

    // Entities within 64 blocks of the camera, drawn by their renderers (labels end up in the text renderer's world texts).
    private void renderEntities(class_4587 matrices, float tickDelta, class_4184 camera) {
        class_243 cam = camera.method_19326();
        class_4597.class_4598 consumers = class_4597.method_22991(class_289.method_1348().method_1349());
        client.field_1772.worldTexts.clear();
        List<class_1297> entities = new ArrayList<>();
        client.field_1687.method_18112().forEach(entities::add);
        for (class_1297 e : entities) {
            // A fixed 64-block cutoff; Minecraft asks each entity's renderer whether to draw it,
            // by frustum and the entity's render distance.
            if (e == camera.method_19331() || e.method_31481() || e.method_19538().method_1022(cam) > 64) continue;
            matrices.method_22903();
            matrices.method_22904(e.method_23317() - cam.field_1352, e.method_23318() - cam.field_1351, e.method_23321() - cam.field_1350);
            // Full brightness for every entity; Minecraft passes the light level at the entity.
            rendererFor(e).method_3936(e, e.method_36454(), tickDelta, matrices, consumers, 0xF000F0);
            matrices.method_22909();
        }
        consumers.method_22993();
        for (String text : client.field_1772.worldTexts) frame.add("label " + text);
    }

    @SuppressWarnings("unchecked")
    private class_897<class_1297> rendererFor(class_1297 entity) {
        return (class_897<class_1297>) renderers.computeIfAbsent(entity.method_5864(), type -> {
            class_5617.class_5618 context = new class_5617.class_5618(layer -> EntityModelLayerRegistry.PROVIDERS.get(layer).createModelData().method_32109());
            class_5617<?> factory = EntityRendererRegistry.FACTORIES.get(type);
            return factory != null ? factory.create(context) : new class_897<class_1297>(context) {
                @Override public class_2960 method_3931(class_1297 e) { return new class_2960("textures/entity/player/wide/steve.png"); }
            };
        });
    }

    public void method_3257(class_4587 matrices, Matrix4f projection, float tickDelta, class_4184 camera, boolean thickFog, Runnable fogCallback) {
        fogCallback.run();
        // thickFog is ignored and the End is found by dimension key; Minecraft skips the sky in
        // thick fog, lava, powder snow or blindness and chooses by the dimension's sky effects.
        if (client.field_1687.method_27983() != class_1937.field_25181) {
            frame.add("sky drawn");
            return;
        }
        int lines = frame.size();
        method_3244(matrices);
        if (frame.size() == lines) frame.add("end sky cancelled");
    }

    private void method_3244(class_4587 matrices) { frame.add("end sky drawn"); }

    public void method_3259(class_4587 matrices, Matrix4f projection, float tickDelta, double cameraX, double cameraY, double cameraZ) {
        frame.add("clouds drawn");
    }

    private void method_3251(class_1921 layer, class_4587 matrices, double cameraX, double cameraY, double cameraZ, Matrix4f positionMatrix) {
        frame.add("blocks " + layer + " shader colour " + rgba(RenderSystem.getShaderColor()));
    }

    public void method_18146(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // Minecraft marks sections for rebuild; this only counts whole 16-block sections, e.g.
        // 0..31 on each axis gives 2*2*2 = 8.
        scheduledBlockRenders += (maxX - minX + 1) / 16 * ((maxY - minY + 1) / 16) * ((maxZ - minZ + 1) / 16);
        chunkColours = null;
    }

    public void method_3292() {
        // Counts only; Minecraft rebuilds every chunk on reload.
        reloads++;
        chunkColours = null;
    }
}

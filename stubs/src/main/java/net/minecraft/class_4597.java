// Stand-in for Minecraft's VertexConsumerProvider (intermediary class_4597).
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    static class_4598 method_22991(class_287 buffer) {
        return new class_4598(buffer);
    }

    // Immediate: one buffer, drawn when the layer changes or on draw().
    class class_4598 implements class_4597 {
        private final class_287 buffer;
        private class_1921 layer;

        protected class_4598(class_287 buffer) {
            this.buffer = buffer;
        }

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            if (layer != this.layer) {
                method_22993();
                buffer.method_1328(layer.mode, layer.format);
                this.layer = layer;
            }
            return buffer;
        }

        public void method_22993() {
            if (layer == null) return;
            // Only the layer's texture is bound before drawing, where Minecraft's layer draw sets
            // up the layer's whole render state.
            RenderSystem.setShaderTexture(0, layer.texture);
            class_286.method_43433(buffer.method_1326());
            layer = null;
        }
    }
}

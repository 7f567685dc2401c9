// Stand-in for Minecraft's EntityRendererFactory (intermediary class_5617).
package net.minecraft;

import java.util.function.Function;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    // Context: gives renderers their model parts, built from the registered model layers.
    class class_5618 {
        private final Function<class_5601, class_630> modelParts;

        public class_5618(Function<class_5601, class_630> modelParts) {
            this.modelParts = modelParts;
        }

        public class_630 method_32167(class_5601 layer) {
            return modelParts.apply(layer);
        }
    }
}

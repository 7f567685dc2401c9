// Stand-in for Minecraft's ReloadableResourceManagerImpl (intermediary class_3304): assets/ on the class path.
package net.minecraft;

import java.util.Optional;

public class class_3304 implements class_3300 {
    @Override
    public Optional<class_3298> method_14486(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/" + id.method_12832();
        return Optional.ofNullable(class_3304.class.getClassLoader().getResource(path)).map(class_3298::new);
    }
}

// Stand-in for Fabric API's FabricDefaultAttributeRegistry.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

public final class FabricDefaultAttributeRegistry {
    /** The stand-in's attribute containers hold no values, so there is nothing to keep. */
    public static void register(class_1299<? extends class_1309> type, class_5132 container) {}
}

// Stand-in for Minecraft's ParticleEffect (intermediary class_2394).
package net.minecraft;

public interface class_2394 {
    /** The particle's id and parameters, as the /particle command writes them. */
    String method_10293();
}

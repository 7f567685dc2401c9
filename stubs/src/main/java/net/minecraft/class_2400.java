// Stand-in for Minecraft's DefaultParticleType (intermediary class_2400): a particle without parameters.
package net.minecraft;

public class class_2400 implements class_2394 {
    private final class_2960 id;

    public class_2400(class_2960 id) {
        this.id = id;
    }

    @Override
    public String method_10293() {
        return id.toString();
    }
}

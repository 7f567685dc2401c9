// Stand-in for Minecraft's DamageSource (intermediary class_1282).
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 attacker;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type; this.attacker = attacker;
    }

    public class_1297 method_5529() { return attacker; }
    public boolean method_49708(class_5321<class_8110> key) { return type.method_40225(key); }
    public String method_5525() { return type.comp_349().comp_1242(); }

    /**
     * Plain text here; Minecraft builds a translatable message keyed by the type's message id.
     */
    public class_2561 method_5506(class_1309 killed) {
        String name = killed.method_5477().getString();
        return class_2561.method_43470(attacker == null ? name + " died (" + method_5525() + ")" : name + " was killed by " + attacker.method_5477().getString());
    }

    @Override public String toString() { return "DamageSource (" + method_5525() + ")"; }
}

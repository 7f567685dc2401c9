// Stand-in for Minecraft's DamageSources (intermediary class_8109): damage sources by damage type key.
package net.minecraft;

public class class_8109 {
    public class_1282 method_48795(class_5321<class_8110> key) { return method_48797(key, null, null); }
    public class_1282 method_48797(class_5321<class_8110> key, class_1297 source, class_1297 attacker) {
        // Each call builds a fresh type holding only a message id; Minecraft takes it from the
        // damage type registry.
        return new class_1282(new class_6880.class_6883<>(key, new class_8110(msgId(key.method_29177().method_12832()))), source, attacker);
    }

    // Minecraft's message ids are the camel-cased paths, except for the attacks.
    private static String msgId(String path) {
        if (path.equals("mob_attack")) return "mob";
        if (path.equals("player_attack")) return "player";
        StringBuilder b = new StringBuilder();
        for (String part : path.split("_")) b.append(b.isEmpty() ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        return b.toString();
    }

    public class_1282 method_48820() { return method_48795(class_8111.field_42339); }
    public class_1282 method_48827() { return method_48795(class_8111.field_42345); }
    public class_1282 method_48829() { return method_48795(class_8111.field_42347); }
    public class_1282 method_48831() { return method_48795(class_8111.field_42349); }
}

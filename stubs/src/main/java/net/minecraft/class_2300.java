// Stand-in for Minecraft's EntitySelector (intermediary class_2300), for single players: a name, @s or @p.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class class_2300 {
    private static final SimpleCommandExceptionType PLAYER_NOT_FOUND = new SimpleCommandExceptionType(class_2561.method_43470("No player was found"));
    private final String selector;

    public class_2300(String selector) {
        this.selector = selector;
    }

    public class_3222 method_9811(class_2168 source) throws CommandSyntaxException {
        class_3222 found = null;
        if (selector.equals("@s")) {
            found = source.method_44023();
        } else if (selector.equals("@p")) {
            double best = Double.MAX_VALUE;
            for (class_3222 p : source.method_9211().method_3760().method_14571()) {
                double d = p.method_19538().method_1022(source.method_9222());
                if (d < best) {
                    best = d;
                    found = p;
                }
            }
        } else {
            // A UUID is looked up only as a name here; Minecraft's selector also finds a player by
            // UUID.
            found = source.method_9211().method_3760().method_14566(selector);
        }
        if (found == null) throw PLAYER_NOT_FOUND.create();
        return found;
    }
}

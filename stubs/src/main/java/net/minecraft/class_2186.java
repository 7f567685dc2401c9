// Stand-in for Minecraft's EntityArgumentType (intermediary class_2186), the single player form.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 implements ArgumentType<class_2300> {
    public static class_2186 method_9305() {
        return new class_2186();
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, class_2300.class).method_9811(context.getSource());
    }

    @Override
    public class_2300 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            char kind = reader.canRead() ? reader.read() : ' ';
            // Only @s and @p are accepted here, with no bracketed options; Minecraft's parser also
            // reads @a, @e, @r and options.
            if (kind != 's' && kind != 'p') {
                reader.setCursor(start);
                throw reader.error("Unknown selector type '" + reader.getRemaining().split(" ", 2)[0] + "'");
            }
            return new class_2300("@" + kind);
        }
        String name = reader.readUnquotedString();
        if (name.isEmpty()) throw reader.error("Invalid name or UUID");
        return new class_2300(name);
    }
}

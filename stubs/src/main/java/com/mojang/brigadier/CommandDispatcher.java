// Stand-in for Brigadier's CommandDispatcher (the command tree, its parser and executor).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    public static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(() -> "Unknown or incomplete command");
    public static final SimpleCommandExceptionType UNKNOWN_ARGUMENT = new SimpleCommandExceptionType(() -> "Incorrect argument for command");
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    /** Adds the literal under the root; one of the same name already there gets its children merged in. */
    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        return root.addChild(command.build());
    }

    /** Runs input (without the leading slash) for source and returns the command's result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = parse(root, new StringReader(input), source, args);
        return node.command.run(new CommandContext<>(source, args));
    }

    /** False when this tree has no command or branch for input that source may use (another dispatcher should get it). */
    public boolean knows(String input, S source) {
        try {
            parse(root, new StringReader(input), source, new HashMap<>());
            return true;
        } catch (CommandSyntaxException e) {
            return e.getType() != UNKNOWN_COMMAND && e.getType() != UNKNOWN_ARGUMENT;
        }
    }

    // node's own word has been read: walk the rest of the input down its children, literals before arguments,
    // trying argument children in order; returns the executable node reached and fills args.
    private CommandNode<S> parse(CommandNode<S> node, StringReader r, S source, Map<String, Object> args) throws CommandSyntaxException {
        if (!r.canRead()) {
            if (node.command == null) throw UNKNOWN_COMMAND.createWithContext(r);
            return node;
        }
        SimpleCommandExceptionType unknown = node == root ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT;
        if (node != root) {
            r.skip(); // the space ending the previous word
            if (!r.canRead() || r.peek() == ' ') throw unknown.createWithContext(r);
        }
        int start = r.getCursor();
        String word = r.getRemaining().split(" ", 2)[0];
        CommandNode<S> literal = node.children.get(word);
        List<CommandNode<S>> candidates = literal != null && literal.type == null ? List.of(literal)
                : node.children.values().stream().filter(c -> c.type != null).toList();
        CommandSyntaxException error = null;
        for (CommandNode<S> child : candidates) {
            if (!child.requirement.test(source)) continue;
            r.setCursor(start);
            Map<String, Object> childArgs = new HashMap<>(args);
            try {
                if (child.type == null) {
                    r.setCursor(start + word.length());
                } else {
                    childArgs.put(child.name, child.type.parse(r));
                    if (r.canRead() && r.peek() != ' ') throw r.error("Expected whitespace to end one argument, but found trailing data");
                }
                CommandNode<S> end = parse(child, r, source, childArgs);
                args.putAll(childArgs);
                return end;
            } catch (CommandSyntaxException e) {
                if (error == null || e.getCursor() > error.getCursor()) error = e;
            }
        }
        r.setCursor(start);
        throw error != null ? error : unknown.createWithContext(r);
    }
}

// Stand-in for Brigadier's CommandNode (one literal or argument in the command tree).
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    public final String name;
    public final ArgumentType<?> type; // null for a literal (and the root)
    public final Predicate<S> requirement;
    public Command<S> command;
    public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
    }

    /** Adds node; a child of the same name already present keeps its requirement and gains node's command and children. */
    public CommandNode<S> addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.putIfAbsent(node.name, node);
        if (existing == null) return node;
        if (node.command != null) existing.command = node.command;
        node.children.values().forEach(existing::addChild);
        return existing;
    }
}

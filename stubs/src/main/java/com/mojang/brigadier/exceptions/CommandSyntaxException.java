// Stand-in for Brigadier's CommandSyntaxException (a parse or command error shown to the source).
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final SimpleCommandExceptionType type; // null for errors built on the fly
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(SimpleCommandExceptionType type, Message message, String input, int cursor) {
        super(message.getString(), null, false, false);
        this.type = type;
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    public SimpleCommandExceptionType getType() {
        return type;
    }

    public int getCursor() {
        return cursor;
    }

    /** The message, followed by where in the input it happened when known. */
    @Override
    public String getMessage() {
        if (input == null) return message.getString();
        return message.getString() + " at position " + cursor + ": " + (cursor > 10 ? "..." : "") + input.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]";
    }
}

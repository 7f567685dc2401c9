// Stand-in for Minecraft's ItemGroup (intermediary class_1761).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {
    private final class_2561 displayName;
    private final class_7914 entryCollector;
    private final List<class_1799> displayStacks = new ArrayList<>();

    class_1761(class_7913 builder) {
        displayName = builder.displayName;
        entryCollector = builder.entryCollector;
    }

    public class_2561 method_7737() { return displayName; }
    public List<class_1799> method_47313() { return displayStacks; }

    /** Collects the group's stacks, then (as Fabric API does) lets the group key's modify-entries listeners add theirs. */
    public void method_47306(class_8128 context) {
        displayStacks.clear();
        entryCollector.accept(context, stack -> {
            if (contains(stack)) throw new IllegalStateException("Accidentally adding the same item stack twice " + stack + " to a Creative Mode Tab: " + displayName);
            displayStacks.add(stack);
        });
        class_2960 id = class_7923.field_44687.method_10221(this);
        if (id == null) return;
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, id)).invoker()
                .modifyEntries(stack -> { if (!contains(stack)) displayStacks.add(stack); });
    }

    private boolean contains(class_1799 stack) {
        return displayStacks.stream().anyMatch(s -> class_1799.method_31577(s, stack));
    }

    /**
     * Minecraft's display context also carries the enabled feature set and a registry lookup; this
     * one has only the permission flag.
     */
    public record class_8128(boolean hasPermissions) {}

    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 context, class_7704 entries);
    }

    @FunctionalInterface
    public interface class_7704 {
        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) { method_45420(new class_1799(item)); }
    }

    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private class_7914 entryCollector = (context, entries) -> {};

        public class_7913 method_47321(class_2561 displayName) { this.displayName = displayName; return this; }
        /**
         * The icon supplier is ignored here; Minecraft's builder keeps it for the tab icon.
         */
        public class_7913 method_47320(Supplier<class_1799> icon) { return this; }
        public class_7913 method_47317(class_7914 entryCollector) { this.entryCollector = entryCollector; return this; }
        public class_1761 method_47324() { return new class_1761(this); }
    }
}

// Stand-in for Minecraft's LeavesBlock (intermediary class_2397).
package net.minecraft;

import java.util.List;
import java.util.function.Supplier;

public class class_2397 extends class_2248 {
    private final Supplier<class_1792> sapling;

    public class_2397(class_2251 settings, Supplier<class_1792> sapling) {
        super(settings);
        this.sapling = sapling;
    }

    /** As the leaves' loot table without Fortune: the sapling with chance 1 in 20. */
    @Override protected List<class_1799> loot(class_5819 random) {
        return random.method_43057() < 0.05f ? List.of(new class_1799(sapling.get())) : List.of();
    }
}

// Stand-in for Minecraft's PlayerEntity (intermediary class_1657).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    private final GameProfile field_7507;
    protected final class_1661 field_7514 = new class_1661(this);
    protected final class_1656 field_7503 = new class_1656();
    protected final class_1702 field_7493 = new class_1702();
    public class_1703 field_7512;

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(class_1299.field_6097, world);
        field_7507 = profile;
        method_5826(profile.getId());
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0f);
    }

    public GameProfile method_7334() { return field_7507; }
    @Override public class_2561 method_5477() { return class_2561.method_43470(field_7507.getName()); }
    public class_1661 method_31548() { return field_7514; }
    public class_1656 method_31549() { return field_7503; }
    public class_1702 method_7344() { return field_7493; }

    public abstract boolean method_7325();
    public abstract boolean method_7337();

    // The hands live in the inventory, as in Minecraft.
    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? field_7514.method_7391() : field_7514.field_7544.get(0);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) field_7514.method_5447(field_7514.field_7545, stack);
        else field_7514.field_7544.set(0, stack);
    }

    @Override
    public boolean method_5679(class_1282 source) {
        return super.method_5679(source) || field_7503.field_7480 && !source.method_49708(class_8111.field_42347);
    }

    // Throws the stack from eye height; null for an empty stack.
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        // The item gets no throw velocity or pickup delay in this stub, unlike Minecraft, which
        // tosses it forward.
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); }
    public void method_7346() { field_7512 = null; }
    public void method_7353(class_2561 message, boolean overlay) {}

    // Death drops the whole inventory.
    @Override
    public void method_6078(class_1282 source) {
        // Minecraft skips this drop when the keepInventory game rule is on; this stub checks no
        // rule.
        for (int i = 0; i < field_7514.method_5439(); i++) {
            class_1799 stack = field_7514.method_5438(i);
            if (!stack.method_7960()) { method_7328(stack, true); field_7514.method_5447(i, class_1799.field_8037); }
        }
    }
}

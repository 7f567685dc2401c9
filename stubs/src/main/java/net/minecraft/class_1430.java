// Stand-in for Minecraft's CowEntity (intermediary class_1430).
package net.minecraft;

public class class_1430 extends class_1429 {
    public class_1430(class_1299<? extends class_1430> type, class_1937 world) { super(type, world); }

    // A bucket used on a cow becomes a milk bucket.
    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!stack.method_31574(class_1802.field_8550)) return super.method_5992(player, hand);
        stack.method_7934(1);
        class_1799 milk = new class_1799(class_1802.field_8103);
        if (stack.method_7960()) player.method_6122(hand, milk);
        else if (!player.method_31548().method_7394(milk)) player.method_7328(milk, false);
        return class_1269.field_5812;
    }
}

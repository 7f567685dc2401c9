// Stand-in for Minecraft's Camera (intermediary class_4184): follows the focused entity's eyes.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private class_1922 area;
    private class_1297 focusedEntity;
    private class_243 pos = class_243.field_1353;
    private float yaw, pitch;
    private final Quaternionf rotation = new Quaternionf();

    /**
     * thirdPerson and inverseView are ignored, and the position is taken without tickDelta
     * interpolation. Minecraft lerps the position and pulls the camera back in third person.
     */
    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        this.area = area;
        this.focusedEntity = focusedEntity;
        method_19325(focusedEntity.method_5705(tickDelta), focusedEntity.method_36455());
        pos = new class_243(focusedEntity.method_23317(), focusedEntity.method_23320(), focusedEntity.method_23321());
    }

    protected void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
        rotation.rotationYXZ(-yaw * ((float) Math.PI / 180), pitch * ((float) Math.PI / 180), 0);
    }

    public class_243 method_19326() { return pos; }
    public float method_19330() { return yaw; }
    public float method_19329() { return pitch; }
    public Quaternionf method_23767() { return rotation; }
    public class_1297 method_19331() { return focusedEntity; }

    public class_5636 method_19334() {
        if (area == null) return class_5636.field_27888;
        class_2338 p = new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
        return area.method_8320(p).method_26204() == class_2246.field_10382 ? class_5636.field_27886 : class_5636.field_27888;
    }
}

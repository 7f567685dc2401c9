// Stand-in for Minecraft's ClientWorld (intermediary class_638): the client's copy of a world.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> key) { super(key, true); }

    // Sunlight factor of the time of day: 1 at noon, 0 at night.
    private float daylight() {
        double d = (method_8532() / 24000.0 - 0.25) % 1.0;
        if (d < 0) d += 1;
        double angle = (d * 2.0 + (0.5 - Math.cos(d * Math.PI) / 2.0)) / 3.0;
        return (float) Math.max(0, Math.min(1, Math.cos(angle * Math.PI * 2) * 2 + 0.5));
    }

    /**
     * The sky is a fixed color per world key here, dimmed by daylight for one of them, while
     * Minecraft blends biome sky colors and weather.
     */
    public class_243 method_23777(class_243 cameraPos, float tickDelta) {
        if (key == field_25181) return class_243.field_1353;
        float f = key == field_25180 ? 1 : daylight();
        return key == field_25180 ? new class_243(0.2, 0.03, 0.03) : new class_243(0.47 * f, 0.65 * f, 1.0 * f);
    }

    public class_243 method_23785(float tickDelta) {
        float f = daylight() * 0.9F + 0.1F;
        return new class_243(f, f, f);
    }

    public void method_2942(int id, class_1297 entity) {
        entity.method_5838(id);
        entities.put(id, entity);
    }

    public void method_2945(int id, class_1297.class_5529 reason) {
        class_1297 entity = entities.remove(id);
        if (entity != null) entity.method_5650(reason);
    }

    public Iterable<class_1297> method_18112() { return entities.values(); }
}

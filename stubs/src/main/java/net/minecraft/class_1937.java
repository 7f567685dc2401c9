// Stand-in for Minecraft's World (intermediary class_1937): blocks in a map over a flat ground, entities by id, time.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = key("overworld");
    public static final class_5321<class_1937> field_25180 = key("the_nether");
    public static final class_5321<class_1937> field_25181 = key("the_end");
    /** Top of the flat ground: blocks at or below it default to the ground block, above it to air. */
    public static final int GROUND_Y = 64;
    private static final Map<class_5321<class_1959>, class_6880<class_1959>> BIOMES = new HashMap<>();

    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    private final class_8109 damageSources = new class_8109();
    protected final class_5321<class_1937> key;
    protected final Map<class_2338, class_2680> blocks = new HashMap<>();
    protected final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    protected long time, timeOfDay;

    protected class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
    }

    private static class_5321<class_1937> key(String path) {
        return class_5321.method_29179(class_7924.field_41223, new class_2960(path));
    }

    public class_5321<class_1937> method_27983() { return key; }
    public class_5819 method_8409() { return field_9229; }
    public class_8109 method_48963() { return damageSources; }
    public MinecraftServer method_8503() { return null; }
    public long method_8510() { return time; }
    public long method_8532() { return timeOfDay; }
    public int method_31600() { return 320; }
    public int method_31607() { return -64; }
    public class_2338 method_43126() { return new class_2338(0, GROUND_Y + 1, 0); }

    /** Night as the sky shows it; the Nether and the End have a fixed time and no night. */
    public boolean method_23886() {
        long t = timeOfDay % 24000;
        return key.equals(field_25179) && t >= 13000 && t < 23000;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) return state;
        int y = pos.method_10264();
        // The overworld's one cave, in the deep dark: air from y -60 to -51 over a floor at -61.
        boolean cave = key.equals(field_25179) && y >= -60 && y <= -51;
        return (y <= GROUND_Y && y >= method_31607() && !cave ? class_2246.field_10219 : class_2246.field_10124).method_9564();
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (pos.method_10264() < method_31607() || pos.method_10264() >= method_31600()) return false;
        blocks.put(new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260()), state);
        return true;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    /** The first position above the highest non-air block of the column. */
    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        int x = pos.method_10263(), z = pos.method_10260(), y = method_31600();
        while (y > method_31607() && method_8320(new class_2338(x, y - 1, z)).method_26215()) y--;
        return new class_2338(x, y, z);
    }

    /** Overworld below y 0 is the deep dark, above it plains. */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        class_5321<class_1959> biome = key.equals(field_25180) ? class_1972.field_9461 : key.equals(field_25181) ? class_1972.field_9411
                : pos.method_10264() < 0 ? class_1972.field_37543 : class_1972.field_9451;
        return BIOMES.computeIfAbsent(biome, k -> new class_6880.class_6883<>(k, new class_1959()));
    }

    public boolean method_8649(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
        return true;
    }

    public class_1297 getEntityById(int id) { return entities.get(id); }

    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 e : entities.values()) if (e instanceof class_1657 p && !p.method_31481() && p.method_37908() == this) players.add(p);
        return players;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities.values()) {
            if (type.isInstance(e) && !e.method_31481() && e.method_37908() == this && box.method_1006(e.method_19538()) && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.printf("[sound] %s at %.1f %.1f %.1f%n", sound.method_14833(), x, y, z);
    }

    /** Prints the explosion and hurts living entities within twice its power as Minecraft does (full exposure);
     *  every source type but NONE clears the blocks within power of the centre. */
    public void method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_7867 sourceType) {
        System.out.printf("[explosion] power %.1f at %.1f %.1f %.1f%n", power, x, y, z);
        double q = power * 2.0;
        for (class_1297 e : new ArrayList<>(entities.values())) {
            double w = e.method_19538().method_1022(new class_243(x, y, z)) / q;
            if (e instanceof class_1309 && !e.method_31481() && w <= 1.0) {
                double ab = 1.0 - w;
                e.method_5643(method_48963().method_48797(class_8111.field_42331, entity, null), (float) ((ab * ab + ab) / 2.0 * 7.0 * q + 1.0));
            }
        }
        if (sourceType == class_7867.field_40888) return;
        int r = (int) Math.ceil(power);
        for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
            if (dx * dx + dy * dy + dz * dz <= power * power) method_8501(new class_2338((int) Math.floor(x) + dx, (int) Math.floor(y) + dy, (int) Math.floor(z) + dz), class_2246.field_10124.method_9564());
        }
    }

    /** Advances time and ticks every entity still in this world; removed ones are dropped. */
    public void tick() {
        time++;
        timeOfDay++;
        for (class_1297 e : new ArrayList<>(entities.values())) {
            if (!e.method_31481() && e.method_37908() == this) e.method_5773();
        }
        entities.values().removeIf(e -> e.method_31481() || e.method_37908() != this);
    }

    public enum class_7867 { field_40888, field_40891 }
}

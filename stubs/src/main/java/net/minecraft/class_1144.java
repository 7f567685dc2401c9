// Stand-in for Minecraft's SoundManager (intermediary class_1144): no audio device, sounds play for a fixed time.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1144 {
    // A sound that does not repeat counts as playing this long; tickable sounds are ticked and end when done.
    public static final int PLAY_TICKS = 40;
    // Playing sounds -> {ticks played, volume read this tick}.
    public final Map<class_1113, float[]> playing = new LinkedHashMap<>();
    private final List<class_1117> nextTick = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        playing.put(sound, new float[] {0, sound.method_4781()});
        System.out.println("[client sound] " + sound.method_4775() + " volume " + sound.method_4781());
    }

    public void method_22140(class_1117 sound) {
        nextTick.add(sound);
    }

    public void method_4870(class_1113 sound) {
        if (playing.remove(sound) != null) System.out.println("[client sound] " + sound.method_4775() + " stopped");
    }

    public boolean method_4877(class_1113 sound) {
        return playing.containsKey(sound);
    }

    public void method_18670(boolean paused) {
        if (paused) return;
        playing.entrySet().removeIf(e -> {
            class_1113 sound = e.getKey();
            float[] state = e.getValue();
            state[0]++;
            if (sound instanceof class_1117 tickable) {
                tickable.method_16896();
                if (tickable.method_4793()) return ended(sound);
            }
            state[1] = sound.method_4781();
            return !sound.method_4786() && state[0] >= PLAY_TICKS && ended(sound);
        });
        nextTick.forEach(this::method_4873);
        nextTick.clear();
    }

    private static boolean ended(class_1113 sound) {
        System.out.println("[client sound] " + sound.method_4775() + " ended");
        return true;
    }
}

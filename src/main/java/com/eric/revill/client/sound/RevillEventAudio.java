/*
 * Holds static handles to the event's client sounds and starts or fades them through the client's
 * sound manager. The looping music and the rift sound each use a ticking instance that sets its
 * own volume every tick and reports done through method_4793 once faded out. The two one-shot
 * sounds are created by playOneShot, and their handles are kept so callers can poll whether they
 * are still playing. One music and one rift instance are tracked at a time, and creating a new one
 * overwrites the stored handle.
 */
package com.eric.revill.client.sound;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1102;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1117;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * Controla la música y los sonidos del evento, con fundidos de entrada y salida.
 */
@Environment(EnvType.CLIENT)
public final class RevillEventAudio {
    private static final class_2960 SOUND_ID = new class_2960("revill", "revill");
    private static final class_2960 RIFT_SOUND_ID = new class_2960("revill", "grieta");
    private static final class_2960 NUTRIA_SOUND_ID = new class_2960("revill", "nutria");
    private static final class_2960 DEATH_SOUND_ID = new class_2960("revill", "muerte");
    private static RevillMusicInstance instance;
    private static class_1109 nutriaInstance;
    private static class_1109 deathIntroInstance;

    private RevillEventAudio() {
    }

    public static void start() {
        class_310 client = class_310.method_1551();
        // If the stored music is still playing, any pending fade-out is cancelled and full volume
        // restored instead of starting a second copy.
        if (instance != null && client.method_1483().method_4877(instance)) {
            instance.cancelFadeOut();
            return;
        }
        instance = new RevillMusicInstance();
        client.method_1483().method_4873(instance);
    }

    public static void stop() {
        if (instance != null) {
            instance.fadeOut();
        }
    }

    public static void startNutria() {
        // Each call starts a new sound and overwrites the handle, so isNutriaPlaying only reflects
        // the latest one.
        nutriaInstance = playOneShot(NUTRIA_SOUND_ID);
    }

    public static boolean isNutriaPlaying() {
        return isPlaying(nutriaInstance);
    }

    public static void startDeathIntro() {
        deathIntroInstance = playOneShot(DEATH_SOUND_ID);
    }

    public static boolean isDeathIntroPlaying() {
        return isPlaying(deathIntroInstance);
    }

    private static class_1109 playOneShot(class_2960 soundId) {
        class_1109 sound = new class_1109(
            soundId,
            class_3419.field_15250,
            1.0F,
            1.0F,
            class_5819.method_43047(),
            false,
            0,
            class_1113.class_1114.field_5478,
            0.0D,
            0.0D,
            0.0D,
            true
        );
        class_310.method_1551().method_1483().method_4873(sound);
        return sound;
    }

    private static boolean isPlaying(class_1109 sound) {
        // A null handle, before any start call, counts as not playing.
        return sound != null && class_310.method_1551().method_1483().method_4877(sound);
    }

    /**
     * Instancia global de sonido en bucle que acompaña el evento y se funde al detenerse.
     */
    @Environment(EnvType.CLIENT)
    private static final class RevillMusicInstance extends class_1102 implements class_1117 {
        private static final int FADE_TICKS = 30;
        private int ticks;
        /**
         * -1 means no fade-out has been requested; otherwise it holds the tick count when fadeOut
         * was first called.
         */
        private int fadeOutStart = -1;
        private boolean done;

        private RevillMusicInstance() {
            super(RevillEventAudio.SOUND_ID, class_3419.field_15250, class_5819.method_43047());
            this.field_5442 = 1.0F;
            this.field_5441 = 1.0F;
            this.field_5446 = true;
            this.field_5451 = 0;
            this.field_5440 = class_1113.class_1114.field_5478;
            this.field_18936 = true;
        }

        @Override
        public void method_16896() {
            this.ticks++;
            if (this.fadeOutStart < 0) {
                return;
            }
            // Volume falls linearly from 1 to 0 over 30 ticks from fadeOutStart; e.g. 15 ticks in
            // it is 0.5, and at 30 done becomes true.
            float fadeOut = 1.0F - ((this.ticks - this.fadeOutStart) / (float) FADE_TICKS);
            this.field_5442 = Math.max(0.0F, fadeOut);
            this.done = fadeOut <= 0.0F;
        }

        private void fadeOut() {
            // Only the first call records the start tick, so repeated stop calls do not restart
            // the fade.
            if (this.fadeOutStart < 0) {
                this.fadeOutStart = this.ticks;
            }
        }

        private void cancelFadeOut() {
            this.fadeOutStart = -1;
            this.field_5442 = 1.0F;
        }

        @Override
        public boolean method_4793() {
            return this.done;
        }
    }

    private static RiftSoundInstance riftInstance;

    public static void startRift() {
        // A new rift is created only when none exists, the old one is done, or it is fading out,
        // so restarting during a fade-out leaves the fading copy playing alongside the new one.
        if (riftInstance != null && !riftInstance.method_4793() && !riftInstance.isFadingOut()) {
            return;
        }
        riftInstance = new RiftSoundInstance();
        class_310.method_1551().method_1483().method_22140(riftInstance);
    }

    public static void stopRift() {
        if (riftInstance != null) {
            riftInstance.fadeOut();
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class RiftSoundInstance extends class_1102 implements class_1117 {
        private static final int FADE_TICKS = 12;
        private int ticks;
        private int fadeOutStart = -1;
        private boolean done;

        private RiftSoundInstance() {
            super(RevillEventAudio.RIFT_SOUND_ID, class_3419.field_15250, class_5819.method_43047());
            // Starts near silent, and tick raises the volume linearly to 1 over 12 ticks.
            this.field_5442 = 0.01F;
            this.field_5441 = 1.0F;
            this.field_5446 = true;
            this.field_5451 = 0;
            this.field_5440 = class_1113.class_1114.field_5478;
            this.field_18936 = true;
        }

        @Override
        public void method_16896() {
            this.ticks++;
            float fadeIn = Math.min(1.0F, this.ticks / (float) FADE_TICKS);
            if (this.fadeOutStart < 0) {
                this.field_5442 = fadeIn;
                return;
            }
            float fadeOut = 1.0F - ((this.ticks - this.fadeOutStart) / (float) FADE_TICKS);
            // Volume is the smaller of the two ramps; e.g. stopped at tick 6, it keeps rising to
            // 0.75 at tick 9 where the ramps cross, then falls to 0 at tick 18, when done is set.
            this.field_5442 = Math.max(0.0F, Math.min(fadeIn, fadeOut));
            this.done = fadeOut <= 0.0F;
        }

        private void fadeOut() {
            if (this.fadeOutStart < 0) {
                this.fadeOutStart = this.ticks;
            }
        }

        private boolean isFadingOut() {
            return this.fadeOutStart >= 0;
        }

        @Override
        public boolean method_4793() {
            return this.done;
        }
    }
}

/*
 * Holds the per-instance HUD state for an event: a countdown clock, a dismissible announcement
 * card, a roulette animation, a full-screen nutria animation, a death animation and a death
 * notice. The start and show methods set flags and reset ages. tick, called once per client tick,
 * advances each age, ends each overlay at its limit, and sends completion packets to the server
 * when the intro death animation or the nutria audio finishes. render draws whatever is active
 * from those ages, with the clock and card first and the roulette, nutria, death animation and
 * notice drawn on top in that order. handleAnnouncementCardKey has to be polled repeatedly,
 * because it detects key presses by comparing them with its previous poll.
 */
package com.eric.revill.client.render;

import com.eric.revill.client.sound.RevillEventAudio;
import com.eric.revill.network.RevillNetworking;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class Dedsafio4HudRenderer {
    /**
     * The roulette always lasts 280 ticks, however many frames its colour has, and the frame shown
     * is scaled from the age.
     */
    private static final int ROULETTE_DURATION_TICKS = 280;
    private static final int DEATH_FRAME_COUNT = 163;
    private static final int NUTRIA_FRAME_COUNT = 98;
    /**
     * The nutria visual lasts 164 ticks while its 98 frames are spread across that time; the death
     * animation uses one frame per tick.
     */
    private static final int NUTRIA_DURATION_TICKS = 164;
    private boolean rouletteActive;
    private boolean eventActive;
    private boolean deathAnimationActive;
    private boolean revillIntroDeathAnimation;
    private boolean nutriaAnimationActive;
    private boolean nutriaAnnouncementPending;
    private String rouletteColor = "roja";
    private String rouletteResult = "";
    private boolean deathNoticeActive;
    private boolean announcementCardActive;
    private boolean hideCardKeyDown;
    private String announcementCardText = "";
    private String announcementCardColor = "naranja";
    private String deathNoticeName = "";
    private String deathNoticeReason = "";
    private boolean deathNoticeIsSelf;
    private int rouletteAge;
    private int deathAge;
    private int nutriaAnimationAge;
    private int eventSeconds;
    private int deathNoticeAge;

    public void startRoulette(String color, String result) {
        this.rouletteActive = true;
        // The colour is lowercased because it becomes part of the texture path and selects the
        // frame count.
        this.rouletteColor = color != null ? color.toLowerCase() : "roja";
        this.rouletteResult = result;
        this.rouletteAge = 0;
    }

    public void setEventState(boolean active, int seconds) {
        this.eventActive = active;
        // Negative seconds are clamped so the clock never shows a minus sign.
        this.eventSeconds = Math.max(0, seconds);
    }

    public void stopRoulette() {
        this.rouletteActive = false;
        // The intro death animation replaced the roulette, so a stop ends it too.
        if (this.revillIntroDeathAnimation) {
            this.deathAnimationActive = false;
            this.revillIntroDeathAnimation = false;
        }
    }

    public void startNutriaAnimation() {
        this.nutriaAnimationActive = true;
        this.nutriaAnnouncementPending = true;
        this.nutriaAnimationAge = 0;
        // The audio starts together with the visual, and tick waits for that audio to stop before
        // reporting completion.
        RevillEventAudio.startNutria();
    }

    public void showAnnouncementCard(String text) {
        this.showAnnouncementCard(text, "naranja");
    }

    public void showAnnouncementCard(String text, String color) {
        this.announcementCardText = text == null ? "" : text;
        this.announcementCardColor = color == null ? "naranja" : color.toLowerCase();
        // Blank text is still stored but leaves the card hidden.
        this.announcementCardActive = !this.announcementCardText.isBlank();
    }

    public void handleAnnouncementCardKey(class_310 client) {
        // The key only counts while no screen is open.
        boolean down = client != null
                && client.field_1755 == null
                && class_3675.method_15987(client.method_22683().method_4490(), GLFW.GLFW_KEY_O);
        // Hiding happens only on the transition from up to down, so a card shown while O is held
        // stays until the key is released and pressed again.
        if (down && !this.hideCardKeyDown && this.announcementCardActive) {
            this.announcementCardActive = false;
        }
        this.hideCardKeyDown = down;
    }

    public void startDeathAnimation() {
        this.deathAnimationActive = true;
        this.revillIntroDeathAnimation = false;
        this.deathAge = 0;
    }

    /**
     * The intro variant replaces any roulette and is marked, so that tick sends the intro-complete
     * packet and stopRoulette can cancel it.
     */
    public void startRevillIntroDeathAnimation() {
        this.rouletteActive = false;
        this.deathAnimationActive = true;
        this.revillIntroDeathAnimation = true;
        this.deathAge = 0;
        RevillEventAudio.startDeathIntro();
    }

    public void showDeathNotice(String playerName, String reason, boolean self) {
        this.deathNoticeActive = true;
        this.deathNoticeName = playerName == null ? "Jugador" : playerName;
        this.deathNoticeReason = reason == null || reason.isBlank() ? "muerte" : reason;
        this.deathNoticeIsSelf = self;
        this.deathNoticeAge = 0;
    }

    public void tick() {
        if (this.rouletteActive) {
            ++this.rouletteAge;
            if (this.rouletteAge >= ROULETTE_DURATION_TICKS) {
                this.rouletteActive = false;
            }
        }
        if (this.deathAnimationActive) {
            ++this.deathAge;
            if (this.deathAge >= DEATH_FRAME_COUNT) {
                // After 163 ticks the intro animation keeps its last frame on screen while the
                // intro audio still plays. Once the audio stops, the animation ends, the main
                // event audio starts, and the server is told exactly once because the intro flag
                // is cleared first. A plain death animation simply ends at the frame count.
                boolean keepAnimationForIntro = this.revillIntroDeathAnimation && RevillEventAudio.isDeathIntroPlaying();
                if (!keepAnimationForIntro) {
                    this.deathAnimationActive = false;
                    if (this.revillIntroDeathAnimation) {
                        this.revillIntroDeathAnimation = false;
                        RevillEventAudio.start();
                        ClientPlayNetworking.send(RevillNetworking.REVILL_INTRO_COMPLETE, PacketByteBufs.empty());
                    }
                }
            }
        }
        if (this.nutriaAnimationActive) {
            ++this.nutriaAnimationAge;
            if (this.nutriaAnimationAge >= NUTRIA_DURATION_TICKS) {
                this.nutriaAnimationActive = false;
            }
        }
        // The completion packet goes out once, after the age has passed 1 and the nutria audio no
        // longer reports playing, so it never fires in the first tick after the start. It can fire
        // before or after the 164-tick visual ends, because the age stops advancing but stays
        // above 1.
        if (this.nutriaAnnouncementPending && this.nutriaAnimationAge > 1 && !RevillEventAudio.isNutriaPlaying()) {
            this.nutriaAnnouncementPending = false;
            ClientPlayNetworking.send(RevillNetworking.NUTRIA_ANIMATION_COMPLETE, PacketByteBufs.empty());
        }
        if (this.deathNoticeActive) {
            ++this.deathNoticeAge;
            // The notice stays up for 81 ticks, ending when the age reaches 81.
            if (this.deathNoticeAge > 80) {
                this.deathNoticeActive = false;
            }
        }
    }

    public void render(class_332 context) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1772 == null) {
            return;
        }
        if (this.eventActive) {
            // Minutes and seconds, so 125 seconds shows as "02:05", centred horizontally at y 8.
            String clock = String.format("%02d:%02d", this.eventSeconds / 60, this.eventSeconds % 60);
            int clockWidth = client.field_1772.method_1727(clock);
            context.method_27535(client.field_1772, class_2561.method_43470(clock), (context.method_51421() - clockWidth) / 2, 8, 0xFFFF5555);
        }
        if (this.announcementCardActive) {
            this.renderAnnouncementCard(context, client);
        }
        int centerX = context.method_51421() / 2;
        int centerY = context.method_51443() / 2;
        if (this.rouletteActive) {
            int rouletteFrames = this.rouletteFrameCount(this.rouletteColor);
            // The frame is 1 + age * frames / 280, clamped to the range 1 to frames. For roja (418
            // frames) at age 140 this gives 1 + 209 = frame 210.
            int frame = Math.max(1, Math.min(rouletteFrames, 1 + this.rouletteAge * rouletteFrames / ROULETTE_DURATION_TICKS));
            // The colour picks both the folder and the file prefix, so it must match a texture
            // folder; unknown colours use 413 frames.
            class_2960 texture = new class_2960("dedsafio-4-mechanics", "textures/gui/roulette/" + this.rouletteColor + "/" + this.rouletteColor + "-" + frame + ".png");
            int imageSize = 175;
            int rouletteX = centerX - imageSize / 2;
            int rouletteY = centerY - imageSize / 2 - 18;
            context.method_25290(texture, rouletteX, rouletteY, 0.0f, 0.0f, imageSize, imageSize, imageSize, imageSize);
        }
        if (this.nutriaAnimationActive) {
            // The frame is 1 + age * 98 / 164, so age 82 gives frame 50; the image is stretched to
            // the full screen.
            int frame = Math.min(NUTRIA_FRAME_COUNT, 1 + this.nutriaAnimationAge * NUTRIA_FRAME_COUNT / NUTRIA_DURATION_TICKS);
            class_2960 texture = new class_2960("dedsafio-4-mechanics", "textures/gui/nutria/nutria-" + frame + ".png");
            int width = context.method_51421();
            int height = context.method_51443();
            context.method_25290(texture, 0, 0, 0.0f, 0.0f, width, height, width, height);
        }
        if (this.deathAnimationActive) {
            // The frame number equals the age, clamped to 1 through 163, so the last frame is held
            // while the intro keeps the animation alive.
            int frame = Math.max(1, Math.min(DEATH_FRAME_COUNT, this.deathAge));
            class_2960 texture = new class_2960("dedsafio-4-mechanics", "textures/gui/death/muerte-" + frame + ".png");
            int imageSize = 256;
            context.method_25290(texture, centerX - imageSize / 2, centerY - imageSize / 2, 0.0f, 0.0f, imageSize, imageSize, imageSize, imageSize);
        }
        if (this.deathNoticeActive) {
            String message = this.deathNoticeName + " muri\u00f3 por " + this.deathNoticeReason;
            int color = 0xFFFF4444;
            int noticeY = 12;
            context.method_27534(client.field_1772, class_2561.method_43470(message), centerX, noticeY, color);
        }
    }

    private void renderAnnouncementCard(class_332 context, class_310 client) {
        int x = 8;
        int y = 8;
        // The card is at most 320 wide, or the screen width minus 24 when that is smaller. Text
        // wraps 16 narrower to leave 8 pixels of padding on each side.
        int maxWidth = Math.min(320, context.method_51421() - 24);
        List<String> lines = this.wrapAnnouncement(this.announcementCardText, client, maxWidth - 16);
        int width = 16;
        for (String line : lines) {
            width = Math.max(width, client.field_1772.method_1727(line) + 16);
        }
        // Each line takes 10 pixels plus 12 for padding, so three lines make a card 42 tall.
        int height = lines.size() * 10 + 12;
        int color = this.toCardColor(this.announcementCardColor);
        context.method_25294(x, y, x + width, y + height, 0x80000000);
        for (int i = 0; i < lines.size(); ++i) {
            context.method_27535(client.field_1772, class_2561.method_43470(lines.get(i)), x + 8, y + 6 + i * 10, color);
        }
        String hint = "Ocultar tarjeta O";
        int hintWidth = client.field_1772.method_1727(hint);
        // The hint is centred under the card, 3 pixels below it, in the card colour.
        context.method_27535(client.field_1772, class_2561.method_43470(hint), x + (width - hintWidth) / 2, y + height + 3, color);
    }

    private List<String> wrapAnnouncement(String text, class_310 client, int maxWidth) {
        ArrayList<String> lines = new ArrayList<>();
        // The -1 limit keeps trailing empty pieces, so blank lines and a final newline each
        // produce an empty line.
        for (String paragraph : text.split("\\n", -1)) {
            if (paragraph.isEmpty()) {
                lines.add("");
                continue;
            }
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split("\\s+")) {
                String next = line.length() == 0 ? word : line + " " + word;
                // The wrap is greedy: a word moves to a new line only when the current line is
                // non-empty, so a single word wider than maxWidth still gets a line of its own.
                if (client.field_1772.method_1727(next) > maxWidth && line.length() > 0) {
                    lines.add(line.toString());
                    line = new StringBuilder(word);
                    continue;
                }
                line = new StringBuilder(next);
            }
            if (line.length() > 0) {
                lines.add(line.toString());
            }
        }
        return lines;
    }

    private int rouletteFrameCount(String color) {
        // Frame count for each colour's image sequence; any other colour uses the default.
        return switch (color) {
            case "roja" -> 418;
            case "verde" -> 415;
            case "rosada" -> 389;
            default -> 413;
        };
    }

    private int toCardColor(String color) {
        // Null falls back to naranja, and any unlisted colour gets the default card colour.
        return switch (color == null ? "naranja" : color.toLowerCase()) {
            case "roja" -> 0xFFFF5555;
            case "verde" -> 0xFF55FF55;
            case "rosada" -> 0xFFFF77CC;
            case "naranja" -> 0xFFFFAA00;
            default -> 0xFFFFD65A;
        };
    }
}

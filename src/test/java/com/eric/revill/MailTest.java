/*
 * Tests the mailbox block and its inbox and compose screens by clicking fixed points on the client
 * screen and reading what is printed. Bob joins once and a mailbox is set at 2 65 0; before each
 * test any screen is closed, hotbar slot 0 is selected, the player's inbox is cleared and
 * inventory slots 0 to 40 are emptied. The send helper builds the full click sequence for one
 * mail, and rows parses the inbox list back out of the screen output.
 */
package com.eric.revill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eric.revill.mail.MailManager;
import com.eric.revill.mail.MailboxBlock;
import com.eric.revill.mail.ModMailBlocks;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Screen points (427x240 window): inbox Redactar, first mail row, Retirar adjuntos; compose fields, Enviar, Volver. */
class MailTest {
    /**
     * These points hold only for the 427x240 window; if the layout moves, the clicks land on other
     * widgets.
     */
    static final String OPEN = "use block 2 65 0", REDACTAR = "click 140 15", CLAIM = "click 250 215";
    static final String TO = "click 200 40", MSG = "click 200 65", SEND = "click 260 225", BACK = "click 140 225";
    static final String DEDITA = "dedsafio-4-mechanics:dedita";

    /**
     * Rows are 14 pixels apart starting at y 48, so row(0) clicks y 48 and row(2) clicks y 76.
     */
    static String row(int i) { return "click 150 " + (48 + i * 14); }

    /**
     * Opens the mailbox, switches to compose, attaches the given hotbar slots, fills in recipient
     * and message, then presses Enviar.
     */
    static String[] send(String to, String message, int... hotbarSlots) {
        List<String> lines = new ArrayList<>(List.of(OPEN, REDACTAR));
        // Shift-clicking a hotbar slot moves its stack into the mail; slots are 9 pixels apart
        // from x 125 at y 189, so slot 2 is x 143.
        for (int slot : hotbarSlots) lines.add("shift-click " + (125 + 9 * slot) + " 189");
        lines.addAll(List.of(TO, "type " + to, MSG));
        // An empty message types nothing, leaving the field blank so the refusal case can be
        // tested.
        if (!message.isEmpty()) lines.add("type " + message);
        lines.add(SEND);
        return lines.toArray(String[]::new);
    }

    /** Mail messages ("m<n>") shown in the inbox list, top to bottom. */
    static List<String> rows(String screen) {
        List<String> found = new ArrayList<>();
        // Matches only white text drawn at x 131 whose content is m followed by digits, which
        // skips sender names and other labels.
        Matcher m = Pattern.compile("text 131,\\d+ \\S+ #FFFFFFFF (m\\d+)").matcher(screen);
        while (m.find()) found.add(m.group(1));
        return found;
    }

    @BeforeAll
    static void world() throws Exception {
        // The mailbox at 2 65 0 is the one that OPEN uses.
        Play.run("join Bob", "setblock 2 65 0 dedsafio-4-mechanics:mailbox");
    }

    @BeforeEach
    void reset() throws Exception {
        // esc closes a screen left open by an earlier test; slot 0 is selected to match the hotbar
        // slot the tests attach.
        Play.run("esc", "select 0");
        class_3222 p = Play.game().player;
        // Clears the server-side inbox so that order and counts start from nothing.
        MailManager.INSTANCE.getInbox(p.method_5667()).clear();
        // Empties slots 0 to 40 so that each test starts with no items.
        for (int i = 0; i < 41; i++) p.method_31548().method_5447(i, net.minecraft.class_1799.field_8037);
    }

    @Test
    void mailboxFacesThePlayerAndItsInboxSelectsMarksReadAndClaims() throws Exception {
        // Places a mailbox on top of 5 64 5, so at 5 65 5, while looking at yaw 90, then resets
        // the view.
        Play.run("look 90 0", "give dedsafio-4-mechanics:mailbox", "use block 5 64 5", "look 0 0");
        class_2680 state = Play.game().player.method_51469().method_8320(new class_2338(5, 65, 5));
        assertEquals(ModMailBlocks.MAILBOX, state.method_26204());
        assertEquals(class_2350.field_11034, state.method_11654(MailboxBlock.FACING));
        String empty = Play.run("use block 5 65 5", "screen");
        assertTrue(empty.contains("[screen] MailInboxScreen") && empty.contains("Buzón") && empty.contains("Redactar")
                && empty.contains("Selecciona un correo"), empty);

        Play.run("give " + DEDITA + " 5");
        // Sends the five dedita in hotbar slot 0 to the player themself.
        Play.run(send("Player", "m1", 0));
        String inbox = Play.run(OPEN, "screen");
        // An unread mail shows its sender in #FFFFFF88; once selected it turns #FFB7B7B7.
        assertTrue(inbox.contains("#FFFFFF88 Player") && inbox.contains("m1"), "unread sender colour: " + inbox);
        String selected = Play.run(row(0), "screen");
        assertTrue(selected.contains("#FFB7B7B7 Player") && selected.contains("De: Player") && selected.contains("Retirar adjuntos"), selected);
        // Reopening still shows the read colour, so selecting reached the server and was not only
        // a change on the client screen.
        assertTrue(Play.run("esc", OPEN, "screen").contains("#FFB7B7B7 Player"), "read on the server");
        String claimed = Play.run(row(0), CLAIM, "screen", "inventory");
        assertTrue(claimed.contains("Sin objetos adjuntos") && claimed.contains("slot 0: 5x dedita"), claimed);
        // Claiming a second time, and again after reopening, must not duplicate anything: only
        // slot 0 holds items.
        String again = Play.run(CLAIM, "esc", OPEN, row(0), CLAIM, "inventory");
        assertTrue(again.contains("[inventory] slot 0: 5x dedita") && !again.contains("slot 1"), again);
    }

    @Test
    void composeSendsToAnOnlinePlayerAndVolverOrEscGiveAttachmentsBack() throws Exception {
        // Types into the recipient field and presses e, which must be taken as text and not as a
        // key that closes the screen.
        Play.run("give " + DEDITA + " 5", OPEN, REDACTAR, TO, "type B", "key e");
        assertTrue(Play.run("screen").contains("[screen] MailComposeScreen"), "typing e does not close");
        // Attaches slot 0, then leaves with esc.
        Play.run("shift-click 125 189", "esc");
        assertTrue(Play.run("inventory").contains("slot 0: 5x dedita"), "esc gives attachments back");
        // Volver leaves compose back to the inbox instead of closing.
        Play.run(OPEN, REDACTAR, "shift-click 125 189", BACK);
        assertTrue(Play.run("screen", "inventory").contains("[screen] MailInboxScreen"));
        String sent = Play.run(send("Bob", "hola Bob", 0));
        assertTrue(sent.contains("[chat -> Bob] Has recibido un correo de Player.") && sent.contains("[actionbar -> Player] Correo enviado."), sent);
        // After a successful send the screen closes and the attached dedita have left the
        // inventory.
        assertTrue(Play.run("screen", "inventory").contains("[screen] none") && !Play.run("inventory").contains("dedita"));
        var mail = MailManager.INSTANCE.getInbox(Play.game().server.method_3760().method_14566("Bob").method_5667()).get(0);
        assertEquals("hola Bob", mail.getMessage());
        // The stored mail keeps both the message text and the attached stack.
        assertEquals("5x dedita", standin.Game.describe(mail.getItems().get(0)));
    }

    @Test
    void sendingIsRefusedOfflineOrEmptyAndKeepsTheScreen() throws Exception {
        Play.run("give " + DEDITA + " 5");
        // Nadie is not online, so sending is refused and the attachment stays in compose until esc
        // hands it back.
        assertTrue(Play.run(send("Nadie", "hola", 0)).contains("[actionbar -> Player] Destinatario no conectado."));
        assertTrue(Play.run("esc", "inventory").contains("slot 0: 5x dedita"));
        // With the recipient offline and the message empty, the offline refusal is the one
        // reported.
        assertTrue(Play.run(send("Nadie", "")).contains("Destinatario no conectado."), "offline wins over empty");
        Play.run("esc");
        String empty = Play.run(send("Bob", ""));
        // An empty message to an online player is refused, nothing is delivered and the compose
        // screen stays open.
        assertTrue(empty.contains("El mensaje no puede estar vacío.") && !empty.contains("Has recibido"), empty);
        assertTrue(Play.run("screen").contains("MailComposeScreen"));
    }

    @Test
    void inboxShowsNewestFirstAtMostAHundredAndScrolls() throws Exception {
        // 101 mails to the player, numbered m1 to m101 in send order.
        for (int n = 1; n <= 101; n++) Play.run(send("Player", "m" + n));
        List<String> top = rows(Play.run(OPEN, "screen"));
        // Ten rows show, newest first: 193 - i maps 92..101 onto 101..92, so the list runs from
        // m101 down to m92.
        assertEquals(IntStream.rangeClosed(92, 101).map(i -> 193 - i).mapToObj(i -> "m" + i).toList(), top);
        // One scroll step down moves the list by one row.
        assertEquals("m100", rows(Play.run("scroll 150 100 -1", "screen")).get(0));
        String[] down = new String[100];
        java.util.Arrays.fill(down, "scroll 150 100 -1");
        // Scrolling 100 steps goes past the end and stops at the last rows; the bottom ends at m2
        // because at most 100 mails are kept.
        Play.run(down);
        List<String> bottom = rows(Play.run("screen"));
        assertEquals(List.of("m11", "m10", "m9", "m8", "m7", "m6", "m5", "m4", "m3", "m2"), bottom);
    }

    /** Counts and removes the dropped dedita lying in the world. */
    static int dropped() {
        int n = 0;
        for (class_1297 e : Play.game().player.method_51469().method_27909()) {
            // Counts only dropped item entities holding dedita that are not already removed;
            // removing them stops a later count from seeing the same drop again.
            if (e instanceof class_1542 item && item.method_6983().method_7909().toString().equals("dedita") && !e.method_31481()) {
                n += item.method_6983().method_7947();
                e.method_31472();
            }
        }
        return n;
    }

    @Test
    void whatDoesNotFitDropsAtThePlayerOnClaimAndOnClose() throws Exception {
        // 35 stacks of 99 dedita_roja fill the inventory except slot 35, where the 97 dedita go.
        String fill = "give dedsafio-4-mechanics:dedita_roja " + 35 * 99;
        Play.run("give " + DEDITA + " 5");
        Play.run(send("Player", "m1", 0));
        // Slot 35 holds 97 dedita, so of the 5 claimed, 2 fit (97 + 2 = 99) and 3 drop at the
        // player.
        Play.run(fill, "give " + DEDITA + " 97", OPEN, row(0), CLAIM);
        assertTrue(Play.run("inventory").contains("slot 35: 99x dedita"));
        assertEquals(3, dropped());
        // Calls the per-test reset directly to empty the inventory and inbox between the two
        // halves.
        reset();
        // The same arithmetic applies when compose is closed with esc while the inventory is full:
        // 2 go back into slot 35 and 3 drop.
        Play.run("give " + DEDITA + " 5", OPEN, REDACTAR, "shift-click 125 189", fill, "give " + DEDITA + " 97", "esc");
        assertTrue(Play.run("inventory").contains("slot 35: 99x dedita"));
        assertEquals(3, dropped());
    }
}

/*
 * Client-only control screen with three tabs: a control panel, a per-day list of difficulty
 * changes, and a waypoint manager. The tab, day, colour, task and icon indices live in fields, and
 * the widget tree is rebuilt by calling method_25426 again whenever a choice changes the layout.
 * Rendering draws the scrollable card lists by hand and fills actionButtons with each visible
 * card's clickable areas, which method_25402 then tests against clicks. Every action builds a
 * packet buffer and sends it through ClientPlayNetworking. Roulette, REVILL and change actions
 * then close the screen, while waypoint actions rebuild it.
 */
package com.eric.revill.client.ui;

import com.eric.revill.client.render.ClientWaypointManager;
import com.eric.revill.dedsafio4.Dedsafio4Manager;
import com.eric.revill.dedsafio4.Dedsafio4Networking;
import com.eric.revill.event.RevillTask;
import com.eric.revill.waypoint.Waypoint;
import com.eric.revill.waypoint.WaypointManager;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class Dedsafio4Screen extends class_437 {
    /**
     * Tab labels in index order; isChangesTab and isWaypointsTab rely on index 1 being the changes
     * tab and index 2 the waypoints tab.
     */
    private static final String[] PAGES = {"INICIO", "CAMBIOS", "WAYPOINTS"};
    /**
     * Colour names sent verbatim as the first string of the custom roulette packet; colorIndex
     * cycles through them.
     */
    private static final String[] COLORS = {"roja", "verde", "naranja", "rosada"};
    /**
     * Icon ids sent with new waypoints; formatIconSymbol maps each one except "star" to its own
     * symbol, and "star" falls through to the default star.
     */
    private static final String[] ICONS = {"star", "bunker", "home", "flag", "warning"};
    /**
     * Enum values are cached once so revillTaskIndex can wrap with a modulo over a fixed length.
     */
    private static final RevillTask[] REVILL_TASKS = RevillTask.values();

    /**
     * Changes for the selected day, reloaded by refreshData and empty outside the changes tab.
     */
    private final List<Dedsafio4Manager.Dedsafio4Change> currentChanges = new ArrayList<>();
    private int currentPageIndex = 0;
    private int selectedDayIndex = 0;
    private int colorIndex = 0;
    private int revillTaskIndex = 0;
    private int iconIndex = 0;

    /**
     * Pixel offset of the card list, kept between 0 and maxScroll by recalculateScroll and the
     * wheel handler.
     */
    private double scrollAmount = 0.0;
    private int maxScroll = 0;

    // Componentes del Panel de Control
    private class_342 messageField;
    private class_4185 colorButton;
    private class_4185 revillTaskButton;

    // Componentes de Gestión de Waypoints
    private class_342 wpNameField;
    private class_342 wpXField;
    private class_342 wpYField;
    private class_342 wpZField;
    private class_4185 wpIconBtn;
    /**
     * Id of the waypoint whose card is expanded to 75 pixels with edit fields; null means every
     * card is 44 pixels high.
     */
    private String editingWaypointId = null;
    private class_342 editNameField;
    private class_342 editXField;
    private class_342 editYField;
    private class_342 editZField;

    @Environment(EnvType.CLIENT)
    private record ActionButton(int x, int y, int width, int height, Runnable action) {}
    /**
     * Rebuilt on every frame by the list renderers, so clicks are tested against the positions
     * drawn in the latest frame.
     */
    private final List<ActionButton> actionButtons = new ArrayList<>();

    public Dedsafio4Screen() {
        super(class_2561.method_43470("DEDSAFIO 4"));
    }

    /**
     * Uses the screen's own renderer when set, otherwise the running client's, and returns null
     * when neither exists; callers skip their work on null.
     */
    private class_327 getSafeTextRenderer() {
        if (this.field_22793 != null) {
            return this.field_22793;
        }
        class_310 client = class_310.method_1551();
        return client != null ? client.field_1772 : null;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.method_37067();
        this.actionButtons.clear();

        class_327 tr = getSafeTextRenderer();
        if (tr == null) {
            return;
        }

        int centerX = this.field_22789 / 2;

        // === Navegación Superior ===
        int navGap = 6;
        // Three equal buttons are capped at 126 px and fit within a 12 px margin per side. For
        // example, width 400 gives (400 - 24 - 12) / 3 = 121, and navStartX = 200 - (363 + 12) / 2
        // = 13.
        int navWidth = Math.min(126, (this.field_22789 - 24 - navGap * (PAGES.length - 1)) / PAGES.length);
        int navStartX = centerX - (navWidth * PAGES.length + navGap * (PAGES.length - 1)) / 2;

        for (int i = 0; i < PAGES.length; i++) {
            final int pageIndex = i;
            // The active tab is marked with brackets, so a page change must rebuild the screen to
            // move them.
            String variant = (i == currentPageIndex ? "[ " : "") + PAGES[i] + (i == currentPageIndex ? " ]" : "");
            // Switching tabs resets the scroll and drops any waypoint edit before rebuilding, so
            // no stale offset or edit state carries over into the new list.
            this.method_37063(class_4185.method_46430(class_2561.method_43470(variant), button -> {
                currentPageIndex = pageIndex;
                scrollAmount = 0.0;
                editingWaypointId = null;
                refreshData();
                this.method_25426();
            }).method_46434(navStartX + i * (navWidth + navGap), 12, navWidth, 20).method_46431());
        }

        if (isWaypointsTab()) {
            initWaypointsView(tr, centerX);
        } else if (isChangesTab()) {
            initDayTabs(centerX);
        } else {
            initControlPanelView(tr, centerX);
        }

        // Runs after the widgets exist so the scroll limits match the tab that was just built.
        refreshData();
    }

    private boolean isWaypointsTab() {
        return currentPageIndex == 2;
    }

    private boolean isChangesTab() {
        return currentPageIndex == 1;
    }

    // === PESTAÑAS ===
    private void initDayTabs(int centerX) {
        int gap = 4;
        // Six day buttons are capped at 74 px. For example, width 400 gives (400 - 28 - 20) / 6 =
        // 58 and startX = 200 - (348 + 20) / 2 = 16.
        int buttonWidth = Math.min(74, (this.field_22789 - 28 - gap * 5) / 6);
        int startX = centerX - (buttonWidth * 6 + gap * 5) / 2;

        for (int day = 0; day < 6; day++) {
            final int dayIndex = day;
            // Days are stored from 0 but shown and queried from 1.
            String variant = (day == selectedDayIndex ? "[" : "") + "DÍA " + (day + 1) + (day == selectedDayIndex ? "]" : "");
            this.method_37063(class_4185.method_46430(class_2561.method_43470(variant), button -> {
                selectedDayIndex = dayIndex;
                scrollAmount = 0.0;
                refreshData();
                this.method_25426();
            }).method_46434(startX + day * (buttonWidth + gap), 41, buttonWidth, 20).method_46431());
        }
    }

    private void initControlPanelView(class_327 tr, int centerX) {
        int formWidth = Math.min(380, this.field_22789 - 32);
        int formLeft = centerX - formWidth / 2;

        messageField = new class_342(tr, formLeft, 70, formWidth, 20, class_2561.method_43470("Mensaje"));
        // Limits the optional message to 240 characters; the same text goes into both the roulette
        // and the start-REVILL packets.
        messageField.method_1880(240);
        messageField.method_47404(class_2561.method_43470("Mensaje adicional (opcional)"));
        this.method_37063(messageField);

        revillTaskButton = class_4185.method_46430(class_2561.method_43470("Tarea REVILL: " + REVILL_TASKS[revillTaskIndex].label()), button -> {
            // Advances the task with wrap-around and relabels this button in place, which avoids a
            // full rebuild.
            revillTaskIndex = (revillTaskIndex + 1) % REVILL_TASKS.length;
            revillTaskButton.method_25355(class_2561.method_43470("Tarea REVILL: " + REVILL_TASKS[revillTaskIndex].label()));
        }).method_46434(formLeft, 96, formWidth, 20).method_46431();
        this.method_37063(revillTaskButton);

        // The colour and roulette buttons share one row: the colour button is 112 px wide,
        // followed by a 6 px gap, and the roulette button fills the rest of groupWidth.
        int groupWidth = Math.min(260, this.field_22789 - 24);
        int groupLeft = centerX - groupWidth / 2;
        colorButton = class_4185.method_46430(class_2561.method_43470("Color: " + COLORS[colorIndex].toUpperCase()), button -> {
            colorIndex = (colorIndex + 1) % COLORS.length;
            colorButton.method_25355(class_2561.method_43470("Color: " + COLORS[colorIndex].toUpperCase()));
        }).method_46434(groupLeft, 128, 112, 20).method_46431();
        this.method_37063(colorButton);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("LANZAR RULETA"), button -> sendCustomRoulette())
                .method_46434(groupLeft + 118, 128, groupWidth - 118, 20).method_46431());

        // The start and stop buttons split the group width around a 6 px gap; width 260 gives 127
        // px each.
        int eventButtonWidth = (groupWidth - 6) / 2;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("INICIAR REVILL"), button -> sendStartRevill())
                .method_46434(groupLeft, 158, eventButtonWidth, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("PARAR REVILL"), button -> sendStopRevill())
                .method_46434(groupLeft + eventButtonWidth + 6, 158, eventButtonWidth, 20).method_46431());
    }

    // === VISTA DE WAYPOINTS ===
    private void initWaypointsView(class_327 tr, int centerX) {
        class_310 client = class_310.method_1551();
        // Coordinate fields are prefilled from the player's block position, or from the origin
        // when there is no player.
        class_2338 playerPos = (client != null && client.field_1724 != null) ? client.field_1724.method_24515() : class_2338.field_10980;

        int rowY = 54;
        wpNameField = new class_342(tr, centerX - 240, rowY, 120, 18, class_2561.method_43470("Nombre"));
        wpNameField.method_1880(32);
        // Suggests a name numbered one past the current waypoint count.
        wpNameField.method_1852("Punto " + (ClientWaypointManager.getWaypoints().size() + 1));
        this.method_37063(wpNameField);

        wpIconBtn = class_4185.method_46430(class_2561.method_43470("Icono: " + ICONS[iconIndex].toUpperCase()), button -> {
            iconIndex = (iconIndex + 1) % ICONS.length;
            wpIconBtn.method_25355(class_2561.method_43470("Icono: " + ICONS[iconIndex].toUpperCase()));
        }).method_46434(centerX - 115, rowY, 75, 18).method_46431();
        this.method_37063(wpIconBtn);

        wpXField = new class_342(tr, centerX - 35, rowY, 40, 18, class_2561.method_43470("X"));
        wpXField.method_1852(String.valueOf(playerPos.method_10263()));
        this.method_37063(wpXField);

        wpYField = new class_342(tr, centerX + 10, rowY, 35, 18, class_2561.method_43470("Y"));
        wpYField.method_1852(String.valueOf(playerPos.method_10264()));
        this.method_37063(wpYField);

        wpZField = new class_342(tr, centerX + 50, rowY, 40, 18, class_2561.method_43470("Z"));
        wpZField.method_1852(String.valueOf(playerPos.method_10260()));
        this.method_37063(wpZField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("+ AQUÍ"), button -> sendCreateWaypointHere())
                .method_46434(centerX + 95, rowY, 55, 18).method_46431());

        // The custom button uses the X/Y/Z fields, while "+ AQUÍ" sends only the name and icon.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+ CON COORDENADAS"), button -> sendCreateWaypointCustom())
                .method_46434(centerX + 155, rowY, 95, 18).method_46431());
    }

    /**
     * Changes are loaded only on the changes tab. Waypoints are instead read live from
     * ClientWaypointManager on every frame.
     */
    private void refreshData() {
        currentChanges.clear();
        if (isChangesTab()) {
            currentChanges.addAll(Dedsafio4Manager.getChangesForDay(selectedDayIndex + 1));
        }
        recalculateScroll();
    }

    private void recalculateScroll() {
        // On the home tab the list top equals the screen height, so the visible height falls back
        // to 50 while the content stays 0, which gives a maxScroll of 0 and no scrolling.
        int listTop = isWaypointsTab() ? 82 : isChangesTab() ? 84 : this.field_22790;
        int listBottom = this.field_22790 - 15;
        int contentHeight = 0;
        int cardWidth = Math.min(540, this.field_22789 - 60);

        if (isWaypointsTab()) {
            List<Waypoint> waypoints = ClientWaypointManager.getWaypoints();
            for (Waypoint wp : waypoints) {
                // These heights and the 8 px gap must match renderWaypointsView and
                // startEditingWaypoint, or scrolling would stop short of the last card or run past
                // it.
                int h = wp.getId().equals(editingWaypointId) ? 75 : 44;
                contentHeight += h + 8;
            }
        } else if (isChangesTab()) {
            for (Dedsafio4Manager.Dedsafio4Change change : currentChanges) {
                contentHeight += getChangeCardHeight(change, cardWidth) + 8;
            }
        }

        // For example, a 240 px high screen has a visible height of 225 - 84 = 141. Three 45 px
        // change cards give 3 * 53 = 159, so maxScroll = 18.
        int visibleHeight = Math.max(50, listBottom - listTop);
        this.maxScroll = Math.max(0, contentHeight - visibleHeight);
        // Clamping pulls the offset back in range when the list shrinks, for example after a
        // delete or a day switch.
        this.scrollAmount = class_3532.method_15350(this.scrollAmount, 0.0, this.maxScroll);
    }

    private int getChangeCardHeight(Dedsafio4Manager.Dedsafio4Change change, int cardWidth) {
        // Measures the same text that renderChangesView draws.
        List<String> wrapped = wrapText(explanationOf(change), cardWidth - 110);
        int textHeight = Math.max(1, wrapped.size()) * 10;
        // There are 10 px per line under a 24 px title band, with 45 px as the minimum. One line
        // gives max(45, 34) = 45, and three lines give 24 + 30 = 54.
        return Math.max(45, 24 + textHeight);
    }

    // The card's text: the description, or the roulette text when the description is blank.
    private static String explanationOf(Dedsafio4Manager.Dedsafio4Change change) {
        return (change.description() != null && !change.description().isBlank()) ? change.description() : change.rouletteText();
    }

    /**
     * Greedy word wrap: words are added while the measured width fits, and a word that alone
     * exceeds maxWidth still gets its own line. Returns an empty list for null or blank text, and
     * the whole text as one line when no renderer is available.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        if (text == null || text.isBlank()) return lines;
        class_327 tr = getSafeTextRenderer();
        if (tr == null) {
            lines.add(text);
            return lines;
        }

        String[] words = text.split("\\s+");
        StringBuilder current = new StringBuilder();
        for (String word : words) {
            String candidate = current.length() == 0 ? word : current + " " + word;
            if (tr.method_1727(candidate) > maxWidth && current.length() > 0) {
                lines.add(current.toString());
                current = new StringBuilder(word);
            } else {
                current = new StringBuilder(candidate);
            }
        }
        if (current.length() > 0) {
            lines.add(current.toString());
        }
        return lines;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Dims the whole screen with a translucent black before the widgets and the tab's own
        // drawing.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xB8000000);
        super.method_25394(context, mouseX, mouseY, delta);

        class_327 tr = getSafeTextRenderer();
        if (tr == null) {
            return;
        }

        int centerX = this.field_22789 / 2;

        if (isWaypointsTab()) {
            renderWaypointsView(context, tr, centerX, mouseX, mouseY);
        } else if (isChangesTab()) {
            renderChangesView(context, tr, centerX, mouseX, mouseY);
        } else {
            renderHomeView(context, tr, centerX);
        }
    }

    private void renderHomeView(class_332 context, class_327 tr, int centerX) {
        context.method_27534(tr, class_2561.method_43470("CENTRO DE CONTROL"), centerX, 44, 0xFFFFFFFF);
        context.method_25294(centerX - 132, 61, centerX + 132, 62, 0xFF9D3434);
    }

    private void renderChangesView(class_332 context, class_327 tr, int centerX, int mouseX, int mouseY) {
        context.method_27534(tr, class_2561.method_43470("CAMBIOS DE DIFICULTAD · DÍA " + (selectedDayIndex + 1)), centerX, 66, 0xFFFFFFFF);

        int listTop = 84;
        int listBottom = this.field_22790 - 15;
        int cardWidth = Math.min(540, this.field_22789 - 60);
        int cardLeft = centerX - cardWidth / 2;

        actionButtons.clear();
        // The first card starts above listTop by the scroll offset. Scissoring hides the part
        // drawn outside the band.
        int currentY = listTop - (int) scrollAmount;

        context.method_44379(cardLeft - 10, listTop, cardLeft + cardWidth + 10, listBottom);
        for (Dedsafio4Manager.Dedsafio4Change change : currentChanges) {
            int cardHeight = getChangeCardHeight(change, cardWidth);
            // Cards wholly outside the band are skipped and register no action button, so they
            // cannot be clicked; their height is still added so later cards keep their positions.
            if (currentY + cardHeight >= listTop && currentY <= listBottom) {
                // The ACTIVO state is queried on every frame, so it follows Dedsafio4Manager
                // without a refresh.
                boolean active = Dedsafio4Manager.isEnabled(change.id());
                int bgColor = active ? 0x661A3B20 : 0x5522252A;
                int borderColor = active ? 0xFF43D66E : 0xFF555555;

                context.method_25294(cardLeft, currentY, cardLeft + cardWidth, currentY + cardHeight, bgColor);
                context.method_49601(cardLeft, currentY, cardWidth, cardHeight, borderColor);

                String statusText = active ? "[ACTIVO]" : "[INACTIVO]";
                String title = change.title() + " " + statusText;
                context.method_51433(tr, title, cardLeft + 10, currentY + 6, 0xFFFFFF, true);

                List<String> wrapped = wrapText(explanationOf(change), cardWidth - 110);
                int lineY = currentY + 18;
                for (String line : wrapped) {
                    // A line is drawn only if its 9 px glyph height ends inside the card.
                    if (lineY + 9 <= currentY + cardHeight) {
                        context.method_51433(tr, "§f" + line, cardLeft + 10, lineY, 0xFFFFFF, false);
                        lineY += 10;
                    }
                }

                int btnWidth = 95;
                int btnHeight = 18;
                int btnX = cardLeft + cardWidth - btnWidth - 8;
                // Vertically centres the button; a 54 px card puts it at currentY + 27 - 9 =
                // currentY + 18.
                int btnY = currentY + cardHeight / 2 - btnHeight / 2;

                boolean hovered = mouseX >= btnX && mouseX <= btnX + btnWidth && mouseY >= btnY && mouseY <= btnY + btnHeight;
                int btnBg = hovered ? 0xFF990000 : 0xFF660000;
                context.method_25294(btnX, btnY, btnX + btnWidth, btnY + btnHeight, btnBg);
                context.method_49601(btnX, btnY, btnWidth, btnHeight, 0xFFCC3333);
                context.method_27534(tr, class_2561.method_43470("RULETA"), btnX + btnWidth / 2, btnY + 5, 0xFFFFFF);
                // Captures only the change id; clicking closes the screen after the packet is
                // sent.
                actionButtons.add(new ActionButton(btnX, btnY, btnWidth, btnHeight, () -> sendApplyChange(change.id())));
            }
            currentY += cardHeight + 8;
        }
        // Scissoring is turned off before the scrollbar, which is drawn 4 px to the right of the
        // cards.
        context.method_44380();
        renderScrollbar(context, cardLeft + cardWidth + 4, listTop, listBottom);
    }

    private void renderWaypointsView(class_332 context, class_327 tr, int centerX, int mouseX, int mouseY) {
        context.method_27534(tr, class_2561.method_43470("GESTIÓN DE WAYPOINTS"), centerX, 36, 0xFFFFFFFF);

        int listTop = 82;
        int listBottom = this.field_22790 - 15;
        int cardWidth = Math.min(540, this.field_22789 - 60);
        int cardLeft = centerX - cardWidth / 2;

        actionButtons.clear();
        int currentY = listTop - (int) scrollAmount;

        List<Waypoint> waypoints = ClientWaypointManager.getWaypoints();
        context.method_44379(cardLeft - 10, listTop, cardLeft + cardWidth + 10, listBottom);

        if (waypoints.isEmpty()) {
            // The list is empty, so only this hint is drawn inside the clipped band.
            context.method_27534(tr, class_2561.method_43470("No hay waypoints creados. Crea uno usando el panel de arriba."), centerX, listTop + 20, 0xFFFFFF);
        }

        for (Waypoint wp : waypoints) {
            boolean isEditing = wp.getId().equals(editingWaypointId);
            int cardHeight = isEditing ? 75 : 44;
            if (currentY + cardHeight >= listTop && currentY <= listBottom) {
                context.method_25294(cardLeft, currentY, cardLeft + cardWidth, currentY + cardHeight, 0x6616222E);
                context.method_49601(cardLeft, currentY, cardWidth, cardHeight, 0xFF00FFCC);

                String iconSymbol = formatIconSymbol(wp.getIcon());
                // The § prefixes are Minecraft formatting codes: white text, with the name also in
                // bold.
                String title = "§f" + iconSymbol + " §f§l" + wp.getName() + " §f(" + wp.getDimension() + ")";
                context.method_51433(tr, title, cardLeft + 10, currentY + 6, 0xFFFFFF, true);

                class_2338 pos = wp.getPos();
                String posText = String.format("§fPosición: X: %d  Y: %d  Z: %d", pos.method_10263(), pos.method_10264(), pos.method_10260());
                context.method_51433(tr, posText, cardLeft + 10, currentY + 20, 0xFFFFFF, false);

                int btnWidth = 60;
                int btnHeight = 18;
                int editBtnX = cardLeft + cardWidth - 135;
                int deleteBtnX = cardLeft + cardWidth - 68;
                int btnY = currentY + 10;

                // Botón EDITAR
                boolean editHovered = mouseX >= editBtnX && mouseX <= editBtnX + btnWidth && mouseY >= btnY && mouseY <= btnY + btnHeight;
                context.method_25294(editBtnX, btnY, editBtnX + btnWidth, btnY + btnHeight, editHovered ? 0xFF006688 : 0xFF004466);
                context.method_49601(editBtnX, btnY, btnWidth, btnHeight, 0xFF00CCFF);
                context.method_27534(tr, class_2561.method_43470(isEditing ? "CANCELAR" : "EDITAR"), editBtnX + btnWidth / 2, btnY + 5, 0xFFFFFF);

                // The lambda captures this frame's isEditing. A second click on CANCELAR clears
                // the edit and rebuilds, which removes the edit fields.
                actionButtons.add(new ActionButton(editBtnX, btnY, btnWidth, btnHeight, () -> {
                    if (isEditing) {
                        editingWaypointId = null;
                        this.method_25426();
                    } else {
                        startEditingWaypoint(wp);
                    }
                }));

                // Botón BORRAR
                boolean deleteHovered = mouseX >= deleteBtnX && mouseX <= deleteBtnX + btnWidth && mouseY >= btnY && mouseY <= btnY + btnHeight;
                context.method_25294(deleteBtnX, btnY, deleteBtnX + btnWidth, btnY + btnHeight, deleteHovered ? 0xFF990000 : 0xFF660000);
                context.method_49601(deleteBtnX, btnY, btnWidth, btnHeight, 0xFFFF3333);
                context.method_27534(tr, class_2561.method_43470("BORRAR"), deleteBtnX + btnWidth / 2, btnY + 5, 0xFFFFFF);

                // Removal sends only the id and then rebuilds, so the name suggestion reflects the
                // new count.
                actionButtons.add(new ActionButton(deleteBtnX, btnY, btnWidth, btnHeight, () -> sendRemoveWaypoint(wp.getId())));

                if (isEditing) {
                    context.method_51433(tr, "Editar Nombre y Coordenadas:", cardLeft + 10, currentY + 36, 0xFFFFFF, false);

                    int saveBtnX = cardLeft + cardWidth - 85;
                    int saveBtnY = currentY + 48;
                    boolean saveHovered = mouseX >= saveBtnX && mouseX <= saveBtnX + 75 && mouseY >= saveBtnY && mouseY <= saveBtnY + 18;
                    context.method_25294(saveBtnX, saveBtnY, saveBtnX + 75, saveBtnY + 18, saveHovered ? 0xFF00AA44 : 0xFF007733);
                    context.method_49601(saveBtnX, saveBtnY, 75, 18, 0xFF55FF55);
                    context.method_27534(tr, class_2561.method_43470("GUARDAR"), saveBtnX + 37, saveBtnY + 5, 0xFFFFFF);

                    // Saving uses the waypoint captured for this card, so its icon, colour and
                    // dimension carry over.
                    actionButtons.add(new ActionButton(saveBtnX, saveBtnY, 75, 18, () -> saveEditingWaypoint(wp)));
                }
            }
            currentY += cardHeight + 8;
        }
        context.method_44380();
        renderScrollbar(context, cardLeft + cardWidth + 4, listTop, listBottom);
    }

    private void startEditingWaypoint(Waypoint wp) {
        // Another card's edit fields are dropped by the rebuild, as CANCELAR does.
        if (this.editingWaypointId != null) {
            this.method_25426();
        }
        // The id is set before the layout walk, so the later scroll recalculation gives this card
        // its 75 px height.
        this.editingWaypointId = wp.getId();
        class_327 tr = getSafeTextRenderer();
        if (tr == null) {
            return;
        }

        // Calculamos dinámicamente la posición Y en pantalla de la tarjeta (considerando el scroll)
        int cardWidth = Math.min(540, this.field_22789 - 60);
        int centerX = this.field_22789 / 2;
        int cardLeft = centerX - cardWidth / 2;
        int listTop = 82;
        // Mirrors the renderer's layout to find the card's screen Y at the current scroll. Cards
        // before this one count 44 + 8 each, so with no scroll and two earlier cards the fields
        // sit at 82 + 104 + 48 = 234.
        int currentY = listTop - (int) scrollAmount;

        List<Waypoint> waypoints = ClientWaypointManager.getWaypoints();
        for (Waypoint item : waypoints) {
            if (!item.getId().equals(wp.getId())) {
                currentY += (item.getId().equals(editingWaypointId) ? 75 : 44) + 8;
                continue;
            }

            // Fields sit 48 px into the card, under the label drawn at +36 and level with GUARDAR.
            int fieldsY = currentY + 48;
            editNameField = new class_342(tr, cardLeft + 10, fieldsY, 110, 18, class_2561.method_43470("Nombre"));
            editNameField.method_1852(wp.getName());
            this.method_37063(editNameField);

            class_2338 pos = wp.getPos();
            editXField = new class_342(tr, cardLeft + 125, fieldsY, 40, 18, class_2561.method_43470("X"));
            editXField.method_1852(String.valueOf(pos.method_10263()));
            this.method_37063(editXField);

            editYField = new class_342(tr, cardLeft + 170, fieldsY, 35, 18, class_2561.method_43470("Y"));
            editYField.method_1852(String.valueOf(pos.method_10264()));
            this.method_37063(editYField);

            editZField = new class_342(tr, cardLeft + 210, fieldsY, 40, 18, class_2561.method_43470("Z"));
            editZField.method_1852(String.valueOf(pos.method_10260()));
            this.method_37063(editZField);
            // Only one card matches, so the walk stops once its fields are added.
            break;
        }

        // The expanded card adds 31 px, so the scroll limit has to grow to match.
        recalculateScroll();
    }

    private void saveEditingWaypoint(Waypoint oldWp) {
        // No edit fields exist, which happens when no renderer was available while starting the
        // edit, so nothing is sent.
        if (editNameField == null) return;

        // A blank name keeps the old name, and each unparsable coordinate keeps its old value;
        // with X as "abc", for example, the old X is reused.
        String name = editNameField.method_1882().isBlank() ? oldWp.getName() : editNameField.method_1882();
        int x = parseIntOrDefault(editXField != null ? editXField.method_1882() : "", oldWp.getPos().method_10263());
        int y = parseIntOrDefault(editYField != null ? editYField.method_1882() : "", oldWp.getPos().method_10264());
        int z = parseIntOrDefault(editZField != null ? editZField.method_1882() : "", oldWp.getPos().method_10260());

        // Only the name and position change; the icon, colour and dimension are resent as they
        // were.
        sendEditWaypoint(oldWp.getId(), name, oldWp.getIcon(), new class_2338(x, y, z), oldWp.getColor(), oldWp.getDimension());
        editingWaypointId = null;
        this.method_25426();
    }

    private String formatIconSymbol(String icon) {
        return switch (icon) {
            case "bunker" -> "[🛡]";
            case "home" -> "[🏠]";
            case "flag" -> "[🚩]";
            case "warning" -> "[⚠]";
            default -> "[★]";
        };
    }

    private int parseIntOrDefault(String text, int defaultValue) {
        try {
            // Trimming lets " 64 " parse. Any exception, including one from a null text, yields
            // the default.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private void renderScrollbar(class_332 context, int scrollBarX, int listTop, int listBottom) {
        if (maxScroll > 0) {
            int barHeight = listBottom - listTop;
            // The thumb is proportional to the visible share, with 15 px as the minimum. With a
            // bar of 141 and maxScroll 18, this gives 141 * 141 / 159 = 125, and at full scroll
            // thumbY = listTop + 16.
            int thumbHeight = Math.max(15, barHeight * barHeight / (barHeight + maxScroll));
            int thumbY = listTop + (int) (scrollAmount * (barHeight - thumbHeight) / maxScroll);
            context.method_25294(scrollBarX, listTop, scrollBarX + 3, listBottom, 0x44FFFFFF);
            context.method_25294(scrollBarX, thumbY, scrollBarX + 3, thumbY + thumbHeight, 0xFF4488FF);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Card buttons count only inside the list band they are clipped to, so a card scrolled
        // partly above it cannot take a click meant for the rows over the list.
        int listTop = isWaypointsTab() ? 82 : 84;
        // Only left clicks inside the vertical list band are tested. On the home tab actionButtons
        // stays empty, so clicks pass straight to the widgets.
        if (button == 0 && mouseY >= listTop && mouseY <= this.field_22790 - 15) {
            for (ActionButton btn : actionButtons) {
                if (mouseX >= btn.x() && mouseX <= btn.x() + btn.width() &&
                        mouseY >= btn.y() && mouseY <= btn.y() + btn.height()) {
                    btn.action().run();
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        if (maxScroll > 0) {
            // Each wheel unit moves 20 px, and a positive amount scrolls toward the top. When
            // nothing overflows the event goes to the parent screen.
            this.scrollAmount = class_3532.method_15350(this.scrollAmount - amount * 20.0, 0.0, maxScroll);
            return true;
        }
        return super.method_25401(mouseX, mouseY, amount);
    }

    private void sendCustomRoulette() {
        var buf = PacketByteBufs.create();
        // Writes the colour name and then the message, with an empty string when no message field
        // was built.
        buf.method_10814(COLORS[colorIndex]);
        buf.method_10814(messageField != null ? messageField.method_1882() : "");
        ClientPlayNetworking.send(Dedsafio4Networking.CUSTOM_ROULETTE, buf);
        method_25419();
    }

    private void sendStartRevill() {
        var buf = PacketByteBufs.create();
        // Sends the task's id rather than its label, followed by the same optional message.
        buf.method_10814(REVILL_TASKS[revillTaskIndex].id());
        buf.method_10814(messageField != null ? messageField.method_1882() : "");
        ClientPlayNetworking.send(Dedsafio4Networking.START_REVILL, buf);
        method_25419();
    }

    private void sendStopRevill() {
        ClientPlayNetworking.send(Dedsafio4Networking.STOP_REVILL, PacketByteBufs.empty());
        method_25419();
    }

    private void sendApplyChange(String id) {
        var buf = PacketByteBufs.create();
        buf.method_10814(id);
        ClientPlayNetworking.send(Dedsafio4Networking.APPLY_CHANGE, buf);
        method_25419();
    }

    private void sendCreateWaypointHere() {
        var buf = PacketByteBufs.create();
        String name = (wpNameField != null && !wpNameField.method_1882().isBlank()) ? wpNameField.method_1882() : "Punto de Interés";
        String icon = ICONS[iconIndex];
        buf.method_10814(name);
        buf.method_10814(icon);
        ClientPlayNetworking.send(WaypointManager.ADD_WAYPOINT, buf);
        // Only the name and icon are written, so the client sends no position. The rebuild
        // refreshes the suggested name and coordinates.
        this.method_25426(); // Actualiza la pantalla
    }

    private void sendCreateWaypointCustom() {
        class_310 client = class_310.method_1551();
        class_2338 playerPos = (client != null && client.field_1724 != null) ? client.field_1724.method_24515() : class_2338.field_10980;
        // With no player present, the position falls back to the origin and the
        // dimension to the overworld id. Blank or invalid coordinate fields also take the player
        // position.
        String dim = (client != null && client.field_1724 != null) ? client.field_1724.method_37908().method_27983().method_29177().toString() : "minecraft:overworld";

        String name = (wpNameField != null && !wpNameField.method_1882().isBlank()) ? wpNameField.method_1882() : "Punto Personalizado";
        String icon = ICONS[iconIndex];

        // Blank or unparsable fields fall back to the player's block coordinates.
        int x = parseIntOrDefault(wpXField != null ? wpXField.method_1882() : "", playerPos.method_10263());
        int y = parseIntOrDefault(wpYField != null ? wpYField.method_1882() : "", playerPos.method_10264());
        int z = parseIntOrDefault(wpZField != null ? wpZField.method_1882() : "", playerPos.method_10260());
        // The id is built from the current millisecond clock.
        String id = "wp_" + System.currentTimeMillis();

        // The field order matches sendEditWaypoint: id, name, icon, position, colour, dimension.
        var buf = PacketByteBufs.create();
        buf.method_10814(id);
        buf.method_10814(name);
        buf.method_10814(icon);
        buf.method_10807(new class_2338(x, y, z));
        // Fixed colour, the same cyan used for waypoint card borders.
        buf.writeInt(0xFF00FFCC);
        buf.method_10814(dim);
        ClientPlayNetworking.send(WaypointManager.EDIT_WAYPOINT, buf);
        this.method_25426();
    }

    /**
     * Packet for an existing waypoint. It neither rebuilds nor closes the screen, so callers
     * rebuild afterward.
     */
    private void sendEditWaypoint(String id, String name, String icon, class_2338 pos, int color, String dim) {
        var buf = PacketByteBufs.create();
        buf.method_10814(id);
        buf.method_10814(name);
        buf.method_10814(icon);
        buf.method_10807(pos);
        buf.writeInt(color);
        buf.method_10814(dim);
        ClientPlayNetworking.send(WaypointManager.EDIT_WAYPOINT, buf);
    }

    private void sendRemoveWaypoint(String id) {
        var buf = PacketByteBufs.create();
        buf.method_10814(id);
        ClientPlayNetworking.send(WaypointManager.REMOVE_WAYPOINT, buf);
        this.method_25426();
    }
}

/*
 * Presents a centered, fixed-size panel where the player filters a list of mod users by text,
 * toggles which users are selected, adjusts the sound and overlay settings held in
 * ModUsersAlertState, and sends an alert to the selected users. Drawing and click handling each
 * rebuild the same layout through updateLayout and the same filtered snapshot from
 * SecretAccessState, so a click lands on the row drawn at that spot. Two focus flags send typed
 * characters and keys either to the search text, which only this screen holds, or to the custom
 * audio path stored in ModUsersAlertState. Each change to a setting or a selection is saved at
 * once through SimpleTotemCounterClient.saveClientConfig(), while search edits are never saved.
 */
package com.veldafen.gui;

import com.veldafen.GlyphCache;
import com.veldafen.SimpleTotemCounterClient;
import com.veldafen.security.ModUsersAlertState;
import com.veldafen.security.SecretAccessState;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ModUsersAlertSelectorScreen extends class_437 {
    /**
     * Rows are placed ROW_HEIGHT + 2 = 18 pixels apart, which leaves a 2-pixel gap between them.
     * Drawing and hit testing both use this step, so the two always agree.
     */
    private static final int ROW_HEIGHT = 16;

    /**
     * method_25419 hands control back to this screen when the panel closes.
     */
    private final class_437 parentScreen;

    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    /**
     * The search text lives only in this instance and is not saved. method_25400 limits it to 48
     * printable ASCII characters.
     */
    private String searchText = "";
    /**
     * At most one of the two focus flags is true, because each field's click handler clears the
     * other flag.
     */
    private boolean searchFocused;
    private boolean audioPathFocused;

    public ModUsersAlertSelectorScreen(class_437 parentScreen) {
        super(class_2561.method_43470(GlyphCache.r("")));
        this.parentScreen = parentScreen;
    }

    @Override
    protected void method_25426() {
        // Both flags start cleared, so keystrokes reach neither field until the player clicks one.
        updateLayout();
        this.searchFocused = false;
        this.audioPathFocused = false;
    }

    @Override
    public void method_25419() {
        // The parent is restored only when field_22787 is set; otherwise closing does nothing.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parentScreen);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // The layout is recomputed every frame so the panel stays centered on the current
        // field_22789 and field_22790.
        updateLayout();

        List<SecretAccessState.ModUserEntry> users = filterUsers(SecretAccessState.snapshotModUsers(), this.searchText);
        int listStartY = this.panelY + 56;
        // With a 390-pixel panel this gives (390 - 232) / 18 = 8 rows, spanning panelY+56 to
        // panelY+200, just above the settings block at panelY+206. The max keeps at least one row.
        int visibleRows = Math.max(1, (this.panelHeight - 232) / (ROW_HEIGHT + 2));

        // The fills go from back to front: a whole-screen tint, a 1-pixel border, the body, an
        // 18-pixel header strip and a 1-pixel top accent line. Each later fill paints over the
        // earlier ones.
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x90000000);
        graphics.method_25294(this.panelX - 1, this.panelY - 1, this.panelX + this.panelWidth + 1, this.panelY + this.panelHeight + 1, 0xAA000000);
        graphics.method_25294(this.panelX, this.panelY, this.panelX + this.panelWidth, this.panelY + this.panelHeight, 0xCC11151D);
        graphics.method_25294(this.panelX, this.panelY, this.panelX + this.panelWidth, this.panelY + 18, 0xE0182433);
        graphics.method_25294(this.panelX, this.panelY, this.panelX + this.panelWidth, this.panelY + 1, 0xFF2ED8D3);

        graphics.method_51439(
            this.field_22793,
            net.minecraft.class_2561.method_43470(GlyphCache.r("")),
            this.panelX + 6,
            this.panelY + 5,
            0xFFE6F7FF,
            false
        );
        // The selected-user count sits 84 pixels left of the panel's right edge, on the same
        // baseline as the title.
        graphics.method_51439(
            this.field_22793,
            net.minecraft.class_2561.method_43470(GlyphCache.r("") + ModUsersAlertState.getSelectedUserCount()),
            this.panelX + this.panelWidth - 84,
            this.panelY + 5,
            0xFF87A6B6,
            false
        );

        // The send status is read again every frame, so a new result shows without reopening the
        // screen.
        String status = SimpleTotemCounterClient.getModUsersAlertSendStatus();
        graphics.method_51439(
            this.field_22793,
            net.minecraft.class_2561.method_43470(this.field_22793.method_27523(status, this.panelWidth - 16)),
            this.panelX + 8,
            this.panelY + 22,
            0xFF87A6B6,
            false
        );

        int searchX = this.panelX + 8;
        int searchY = this.panelY + 34;
        int searchWidth = this.panelWidth - 16;
        int searchH = 14;
        // Focus changes both the box fill and its 1-pixel underline color.
        graphics.method_25294(searchX, searchY, searchX + searchWidth, searchY + searchH, this.searchFocused ? 0xBB1A2838 : 0x881A2838);
        graphics.method_25294(searchX, searchY + searchH - 1, searchX + searchWidth, searchY + searchH, this.searchFocused ? 0xFF2ED8D3 : 0xFF3B4658);
        // An empty query shows a placeholder in a dimmer color instead of the text.
        String searchDisplay = this.searchText.isEmpty() ? GlyphCache.r("") : this.searchText;
        graphics.method_51439(
            this.field_22793,
            net.minecraft.class_2561.method_43470(this.field_22793.method_27523(searchDisplay, searchWidth - 8)),
            searchX + 4,
            searchY + 3,
            this.searchText.isEmpty() ? 0xFF6B8798 : 0xFFE6F7FF,
            false
        );

        int y = listStartY;
        // Only the first visibleRows matches are drawn and there is no scrolling. Matches further
        // down are reached only by narrowing the search.
        for (int i = 0; i < users.size() && i < visibleRows; i++) {
            SecretAccessState.ModUserEntry entry = users.get(i);
            // The selection lookup takes only the name, so entries that share a name on different
            // servers show the same state.
            boolean selected = ModUsersAlertState.isSelectedUser(entry.name());
            String prefix = selected ? GlyphCache.r("") : "";
            String text = prefix + entry.name() + GlyphCache.r("") + entry.server();
            drawRow(graphics, this.panelX + 8, y, this.panelWidth - 16, text, selected ? 0xCC18362F : 0xCC161B25, selected ? 0xFFB8FFE0 : 0xFFF3F6FF);
            y += ROW_HEIGHT + 2;
        }

        // The placeholder row lands at listStartY because y was never advanced. It cannot be
        // clicked, since the click loop finds no entries.
        if (users.isEmpty()) {
            drawRow(graphics, this.panelX + 8, y, this.panelWidth - 16, GlyphCache.r(""), 0xCC161B25, 0xFFF3F6FF);
            y += ROW_HEIGHT + 2;
        }

        // With a 390-pixel panel settingsY is panelY+206. Nine rows at 18-pixel steps put the last
        // one at panelY+350 to panelY+366.
        int settingsY = this.panelY + this.panelHeight - 184;
        drawRow(graphics, this.panelX + 8, settingsY, this.panelWidth - 16,
                GlyphCache.r("")
                        + (ModUsersAlertState.isFeedbackSoundEnabled() ? GlyphCache.r("") : GlyphCache.r("")),
                0xCC161B25,
                ModUsersAlertState.isFeedbackSoundEnabled() ? 0xFF78EEB9 : 0xFFFF8A97);
        drawRow(graphics, this.panelX + 8, settingsY + ROW_HEIGHT + 2, this.panelWidth - 16,
                GlyphCache.r("")
                        + (ModUsersAlertState.isUseCustomAudioFile() ? GlyphCache.r("") : GlyphCache.r("")),
                0xCC161B25,
                ModUsersAlertState.isUseCustomAudioFile() ? 0xFF78EEB9 : 0xFFFF8A97);
        drawRow(graphics, this.panelX + 8, settingsY + (ROW_HEIGHT + 2) * 2, this.panelWidth - 16,
                GlyphCache.r("") + currentAudioPathLabel(),
                audioPathFocused ? 0xCC223244 : 0xCC161B25,
                audioPathFocused ? 0xFFE6F7FF : 0xFFD2E8F8);
        drawRow(graphics, this.panelX + 8, settingsY + (ROW_HEIGHT + 2) * 3, this.panelWidth - 16,
                GlyphCache.r("") + ModUsersAlertState.getFeedbackVolumePercent() + "",
                0xCC161B25,
                0xFFD2E8F8);
        drawRow(graphics, this.panelX + 8, settingsY + (ROW_HEIGHT + 2) * 4, this.panelWidth - 16,
                GlyphCache.r("") + ModUsersAlertState.getFeedbackDurationTicks() + GlyphCache.r(""),
                0xCC161B25,
                0xFFD2E8F8);
        drawRow(graphics, this.panelX + 8, settingsY + (ROW_HEIGHT + 2) * 5, this.panelWidth - 16,
                GlyphCache.r("")
                        + (ModUsersAlertState.isOverlayEnabled() ? GlyphCache.r("") : GlyphCache.r("")),
                0xCC161B25,
                ModUsersAlertState.isOverlayEnabled() ? 0xFF78EEB9 : 0xFFFF8A97);
        drawRow(graphics, this.panelX + 8, settingsY + (ROW_HEIGHT + 2) * 6, this.panelWidth - 16,
                GlyphCache.r("") + ModUsersAlertState.getOverlayDelayTicks() + GlyphCache.r(""),
                0xCC161B25,
                0xFFD2E8F8);
        drawRow(graphics, this.panelX + 8, settingsY + (ROW_HEIGHT + 2) * 7, this.panelWidth - 16,
                GlyphCache.r("") + ModUsersAlertState.getOverlayDurationTicks() + GlyphCache.r(""),
                0xCC161B25,
                0xFFD2E8F8);
        // This row is highlighted only while users are selected. The click handler does not check
        // this before sending.
        drawRow(graphics, this.panelX + 8, settingsY + (ROW_HEIGHT + 2) * 8, this.panelWidth - 16,
                GlyphCache.r(""),
                ModUsersAlertState.hasSelectedUsers() ? 0xCC18362F : 0xCC161B25,
                ModUsersAlertState.hasSelectedUsers() ? 0xFFB8FFE0 : 0xFF87A6B6);

        // The close row sits at panelY+368, below the nine settings rows.
        drawRow(graphics, this.panelX + 8, this.panelY + this.panelHeight - 22, this.panelWidth - 16, GlyphCache.r(""), 0xCC161B25, 0xFFF3F6FF);

        // Called last, so anything the superclass draws lands on top of the panel.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        updateLayout();
        // Only button 0 and button 1 are handled here. Any other button goes straight to the
        // superclass.
        if (click.method_74245() != 0 && click.method_74245() != 1) {
            return super.method_25402(click, doubled);
        }

        // This geometry must match the search box drawn in method_25394, or clicks and visuals
        // drift apart.
        int searchX = this.panelX + 8;
        int searchY = this.panelY + 34;
        int searchWidth = this.panelWidth - 16;
        int searchH = 14;
        if (isPointInside(click.comp_4798(), click.comp_4799(), searchX, searchY, searchWidth, searchH)) {
            this.searchFocused = true;
            this.audioPathFocused = false;
            // Button 1 also clears the search text, while still focusing the box.
            if (click.method_74245() == 1) {
                this.searchText = "";
            }
            return true;
        }
        // Any click outside the search box drops its focus, even a click that hits nothing.
        this.searchFocused = false;

        // The list is filtered again the same way as in drawing, so index i is the row drawn at
        // this y, as long as the snapshot has not changed since the frame.
        List<SecretAccessState.ModUserEntry> users = filterUsers(SecretAccessState.snapshotModUsers(), this.searchText);
        int listStartY = this.panelY + 56;
        int visibleRows = Math.max(1, (this.panelHeight - 232) / (ROW_HEIGHT + 2));

        int y = listStartY;
        for (int i = 0; i < users.size() && i < visibleRows; i++) {
            SecretAccessState.ModUserEntry entry = users.get(i);
            // Hit tests use ROW_HEIGHT rather than the 18-pixel step. A row at 56 accepts y from
            // 56 to 72 and the next row starts at 74, so y = 73 hits no row.
            if (isPointInside(click.comp_4798(), click.comp_4799(), this.panelX + 8, y, this.panelWidth - 16, ROW_HEIGHT)) {
                ModUsersAlertState.toggleSelectedUser(entry.name());
                SimpleTotemCounterClient.saveClientConfig();
                this.audioPathFocused = false;
                return true;
            }
            y += ROW_HEIGHT + 2;
        }

        int settingsY = this.panelY + this.panelHeight - 184;
        // The settings rows are tested in drawing order and do not overlap. The order matters only
        // for which focus flags are cleared before returning.
        if (isPointInside(click.comp_4798(), click.comp_4799(), this.panelX + 8, settingsY, this.panelWidth - 16, ROW_HEIGHT)) {
            ModUsersAlertState.toggleFeedbackSoundEnabled();
            SimpleTotemCounterClient.saveClientConfig();
            this.audioPathFocused = false;
            return true;
        }

        if (isPointInside(click.comp_4798(), click.comp_4799(), this.panelX + 8, settingsY + (ROW_HEIGHT + 2), this.panelWidth - 16, ROW_HEIGHT)) {
            ModUsersAlertState.toggleUseCustomAudioFile();
            SimpleTotemCounterClient.saveClientConfig();
            this.audioPathFocused = false;
            return true;
        }

        // Clicking the audio path row focuses it. Button 1 also empties the path and saves it.
        if (isPointInside(click.comp_4798(), click.comp_4799(), this.panelX + 8, settingsY + (ROW_HEIGHT + 2) * 2, this.panelWidth - 16, ROW_HEIGHT)) {
            this.audioPathFocused = true;
            if (click.method_74245() == 1) {
                ModUsersAlertState.setCustomAudioPath("");
                SimpleTotemCounterClient.saveClientConfig();
            }
            return true;
        }
        // From here on both focus flags are false for the remaining rows.
        this.audioPathFocused = false;

        // Button 0 cycles the value forward and button 1 cycles it back. The same pattern is used
        // for duration, overlay delay and overlay duration.
        if (isPointInside(click.comp_4798(), click.comp_4799(), this.panelX + 8, settingsY + (ROW_HEIGHT + 2) * 3, this.panelWidth - 16, ROW_HEIGHT)) {
            if (click.method_74245() == 0) {
                ModUsersAlertState.cycleFeedbackVolumeForward();
            } else {
                ModUsersAlertState.cycleFeedbackVolumeBackward();
            }
            SimpleTotemCounterClient.saveClientConfig();
            return true;
        }

        if (isPointInside(click.comp_4798(), click.comp_4799(), this.panelX + 8, settingsY + (ROW_HEIGHT + 2) * 4, this.panelWidth - 16, ROW_HEIGHT)) {
            if (click.method_74245() == 0) {
                ModUsersAlertState.cycleFeedbackDurationForward();
            } else {
                ModUsersAlertState.cycleFeedbackDurationBackward();
            }
            SimpleTotemCounterClient.saveClientConfig();
            return true;
        }

        // The overlay switch flips on either button.
        if (isPointInside(click.comp_4798(), click.comp_4799(), this.panelX + 8, settingsY + (ROW_HEIGHT + 2) * 5, this.panelWidth - 16, ROW_HEIGHT)) {
            ModUsersAlertState.toggleOverlayEnabled();
            SimpleTotemCounterClient.saveClientConfig();
            return true;
        }

        if (isPointInside(click.comp_4798(), click.comp_4799(), this.panelX + 8, settingsY + (ROW_HEIGHT + 2) * 6, this.panelWidth - 16, ROW_HEIGHT)) {
            if (click.method_74245() == 0) {
                ModUsersAlertState.cycleOverlayDelayForward();
            } else {
                ModUsersAlertState.cycleOverlayDelayBackward();
            }
            SimpleTotemCounterClient.saveClientConfig();
            return true;
        }

        if (isPointInside(click.comp_4798(), click.comp_4799(), this.panelX + 8, settingsY + (ROW_HEIGHT + 2) * 7, this.panelWidth - 16, ROW_HEIGHT)) {
            if (click.method_74245() == 0) {
                ModUsersAlertState.cycleOverlayDurationForward();
            } else {
                ModUsersAlertState.cycleOverlayDurationBackward();
            }
            SimpleTotemCounterClient.saveClientConfig();
            return true;
        }

        // Only button 0 sends. Button 1 is still consumed, so it never reaches the superclass.
        if (isPointInside(click.comp_4798(), click.comp_4799(), this.panelX + 8, settingsY + (ROW_HEIGHT + 2) * 8, this.panelWidth - 16, ROW_HEIGHT)) {
            if (click.method_74245() == 0) {
                SimpleTotemCounterClient.sendModUsersAlertToSelected();
            }
            return true;
        }

        if (isPointInside(click.comp_4798(), click.comp_4799(), this.panelX + 8, this.panelY + this.panelHeight - 22, this.panelWidth - 16, ROW_HEIGHT)) {
            method_25419();
            return true;
        }

        // Clicks on the header, the status line or empty panel space fall through here with both
        // focus flags already cleared.
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25400(class_11905 input) {
        int codePoint = input.comp_4793();
        if (this.searchFocused) {
            // Only code points 32 to 126 are accepted, so the char cast is exact. Characters past
            // 48, and any others, go to the superclass.
            if (codePoint >= 32 && codePoint < 127 && this.searchText.length() < 48) {
                this.searchText += (char) codePoint;
                return true;
            }
            return super.method_25400(input);
        }

        // Each accepted character is saved at once. A character that would push the path past 220
        // is dropped but still consumed. For example, a 220-character path plus 'a' gives 221 and
        // is rejected.
        if (this.audioPathFocused && codePoint >= 32 && codePoint < 127) {
            String next = ModUsersAlertState.getCustomAudioPath() + (char) codePoint;
            if (next.length() <= 220) {
                ModUsersAlertState.setCustomAudioPath(next);
                SimpleTotemCounterClient.saveClientConfig();
            }
            return true;
        }

        return super.method_25400(input);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        int keyCode = input.comp_4795();
        if (this.searchFocused) {
            // Key 259 removes the last character. On empty text the key falls through to the
            // superclass.
            if (keyCode == 259 && !this.searchText.isEmpty()) {
                this.searchText = this.searchText.substring(0, this.searchText.length() - 1);
                return true;
            }
            // Key 256 with the search focused only drops focus, so the screen stays open. A second
            // press closes it.
            if (keyCode == 256) {
                this.searchFocused = false;
                return true;
            }
            return super.method_25404(input);
        }

        // Keys other than 259 and 256 fall through to the general handling below.
        if (this.audioPathFocused) {
            if (keyCode == 259) {
                String path = ModUsersAlertState.getCustomAudioPath();
                if (!path.isEmpty()) {
                    ModUsersAlertState.setCustomAudioPath(path.substring(0, path.length() - 1));
                    SimpleTotemCounterClient.saveClientConfig();
                }
                return true;
            }
            if (keyCode == 256) {
                this.audioPathFocused = false;
                return true;
            }
        }

        // Key 256 closes the screen only when no field holds focus.
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return super.method_25404(input);
    }

    private List<SecretAccessState.ModUserEntry> filterUsers(List<SecretAccessState.ModUserEntry> users, String rawQuery) {
        // A blank query returns the passed list itself, unfiltered.
        if (rawQuery == null || rawQuery.isBlank()) {
            return users;
        }
        // Both sides are lowercased with Locale.ROOT, giving a case-insensitive substring match on
        // name or server. For example, "ab" matches the name "xAbc". A null name or server counts
        // as empty, so such an entry can still match on its other field.
        String query = rawQuery.toLowerCase(Locale.ROOT);
        List<SecretAccessState.ModUserEntry> result = new ArrayList<>();
        for (SecretAccessState.ModUserEntry entry : users) {
            String name = entry.name() == null ? "" : entry.name();
            String server = entry.server() == null ? "" : entry.server();
            if (name.toLowerCase(Locale.ROOT).contains(query) || server.toLowerCase(Locale.ROOT).contains(query)) {
                result.add(entry);
            }
        }
        return result;
    }

    private void updateLayout() {
        // The panel size is fixed and centered with integer division. A width of 854 gives panelX
        // = (854 - 420) / 2 = 217. A window narrower than 420 gives a negative panelX.
        this.panelWidth = 420;
        this.panelHeight = 390;
        this.panelX = (this.field_22789 - this.panelWidth) / 2;
        this.panelY = (this.field_22790 - this.panelHeight) / 2;
    }

    /**
     * A blank path shows one of two labels, chosen by focus. Otherwise the path is passed to
     * method_27523 with a width of panelWidth - 140, which is 280.
     */
    private String currentAudioPathLabel() {
        String value = ModUsersAlertState.getCustomAudioPath();
        if (value == null || value.isBlank()) {
            return this.audioPathFocused ? GlyphCache.r("") : GlyphCache.r("");
        }
        return this.field_22793.method_27523(value, this.panelWidth - 140);
    }

    /**
     * Each row is a background fill from x to x+width with a 1-pixel accent stripe on its left
     * edge. The text is inset 5 pixels across and 4 down, and width - 10 goes to method_27523 so
     * the text fits between the insets.
     */
    private void drawRow(class_332 graphics, int x, int y, int width, String text, int bgColor, int fgColor) {
        graphics.method_25294(x, y, x + width, y + ROW_HEIGHT, bgColor);
        graphics.method_25294(x, y, x + 1, y + ROW_HEIGHT, 0xFF2ED8D3);
        graphics.method_51439(
            this.field_22793,
            net.minecraft.class_2561.method_43470(this.field_22793.method_27523(text, width - 10)),
            x + 5,
            y + 4,
            fgColor,
            false
        );
    }

    /**
     * Both edges are inclusive, so a box w pixels wide accepts w + 1 positions across, and the
     * bottom edge y + height also counts.
     */
    private boolean isPointInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    static {
        // This runs once, when the class is initialized. The Error thrown on a mismatch is not an
        // Exception, so it escapes the catch and makes class initialization fail.
        verifyResource("", 2086650834L);
    }

    // Compares the CRC32 of a bundled resource with the expected value and throws an Error on mismatch.
    private static void verifyResource(String path, long expected) {
        try {
            InputStream stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
            // A missing resource skips the check without any error.
            if (stream == null) return;
            CRC32 crc = new CRC32();
            byte[] buffer = new byte[8192];
            // The stream is read in 8192-byte chunks until read returns -1, and each chunk is fed
            // to the CRC.
            for (int read; (read = stream.read(buffer)) != -1; ) {
                crc.update(buffer, 0, read);
            }
            stream.close();
            if (crc.getValue() != expected) {
                throw new Error();
            }
        } catch (Exception ignored) {
            // I/O failures are ignored
        }
    }
}

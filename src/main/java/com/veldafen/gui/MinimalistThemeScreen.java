/*
 * Draws a centred, fixed-size panel for editing the shared MinimalistTheme palette, and turns left
 * clicks into palette changes. Every render recomputes the panel position and reads the current
 * palette, so any change appears on the next frame. The click handler repeats the render layout's
 * arithmetic to find the same swatch, pick-button, close and reset rectangles, so the two must
 * change together. Clicking a swatch applies a preset, and reset applies preset 0. A pick button
 * opens BuiltInColorPickerScreen, whose callback writes one channel. Every palette change then
 * calls SimpleTotemCounterClient.saveClientConfig.
 */
package com.veldafen.gui;

import com.veldafen.GlyphCache;
import com.veldafen.SimpleTotemCounterClient;

import java.io.InputStream;
import java.util.zip.CRC32;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class MinimalistThemeScreen extends class_437 {
    /**
     * The panel size is fixed; updateLayout centres it, so on a window smaller than 340×300 the
     * panel origin goes negative.
     */
    private static final int PANEL_WIDTH = 340;
    private static final int PANEL_HEIGHT = 300;
    /**
     * Render and click handling both use this spacing, so the rows and their hit areas stay
     * aligned.
     */
    private static final int CHANNEL_ROW_HEIGHT = 44;

    private final class_437 parentScreen;
    private int panelX;
    private int panelY;

    /**
     * Set while rendering to the channel whose pick button is under the pointer, and reset to -1
     * at the start of each frame's row loop.
     */
    private int hoveredChannel = -1;

    static { MinimalistThemeScreen.checkIntegrity("", 192314050L); }

    public MinimalistThemeScreen(class_437 parent) {
        super(class_2561.method_43470(GlyphCache.r("")));
        this.parentScreen = parent;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25419() {
        // Returns to the screen given to the constructor; without field_22787 nothing happens.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parentScreen);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The layout is recomputed each frame, so a window resize recentres the panel without any
        // other hook.
        this.updateLayout();

        int panelBg = MinimalistTheme.opaque(MinimalistTheme.primary);
        int panelAccent = MinimalistTheme.opaque(MinimalistTheme.secondary);
        int panelAccentLine = MinimalistTheme.opaque(MinimalistTheme.accent);
        int textColor = MinimalistTheme.opaque(MinimalistTheme.textOnBackground(MinimalistTheme.primary));
        int mutedText = MinimalistTheme.opaque(MinimalistTheme.mutedText());
        int borderColor = MinimalistTheme.opaque(MinimalistTheme.border());

        // Integer.MIN_VALUE is 0x80000000, a half-alpha black fill over the whole screen behind
        // the panel.
        context.method_25294(0, 0, this.field_22789, this.field_22790, Integer.MIN_VALUE);

        // A faint shadow offset by 2 px is drawn first, so the panel covers all of it except the
        // right and bottom strip.
        context.method_25294(this.panelX + 2, this.panelY + 2, this.panelX + PANEL_WIDTH + 2, this.panelY + PANEL_HEIGHT + 2, 0x28000000);
        context.method_25294(this.panelX, this.panelY, this.panelX + PANEL_WIDTH, this.panelY + PANEL_HEIGHT, panelBg);
        this.drawBorder(context, this.panelX, this.panelY, PANEL_WIDTH, PANEL_HEIGHT, borderColor);

        context.method_25294(this.panelX, this.panelY, this.panelX + PANEL_WIDTH, this.panelY + 24, panelAccent);
        // The header band is 24 px tall, and its last pixel row is overdrawn by the accent line.
        context.method_25294(this.panelX, this.panelY + 23, this.panelX + PANEL_WIDTH, this.panelY + 24, panelAccentLine);
        context.method_51439(this.field_22793, class_2561.method_43470(GlyphCache.r("")),
                this.panelX + 10, this.panelY + 8, textColor, false);

        // This close-button rectangle must match closeBtnX/closeBtnY and the 48×14 size in the
        // click handler.
        this.drawButton(context, this.panelX + PANEL_WIDTH - 56, this.panelY + 5, 48, 14, GlyphCache.r(""),
                mouseX, mouseY, panelAccent, textColor);

        // Content starts 32 px below the panel top; the heading takes 12 px, so the swatches start
        // at panelY + 44.
        int y = this.panelY + 32;

        context.method_51439(this.field_22793, class_2561.method_43470(GlyphCache.r("")),
                this.panelX + 10, y, textColor, false);
        y += 12;

        int presetX = this.panelX + 10;
        int swatchSize = 22;
        int swatchGap = 4;
        String[] presetNames = MinimalistTheme.PRESET_NAMES;
        int[][] presets = MinimalistTheme.PRESETS;
        for (int i = 0; i < presets.length; i++) {
            // Swatches are 22 px wide with 4 px gaps, so swatch 2 starts at presetX + 52.
            int sx = presetX + i * (swatchSize + swatchGap);
            int sy = y;
            int presetAccent = MinimalistTheme.opaque(presets[i][2]);
            context.method_25294(sx, sy, sx + swatchSize, sy + swatchSize, MinimalistTheme.opaque(presets[i][0]));
            // The top-left quarter shows the preset's accent over its primary colour.
            context.method_25294(sx, sy, sx + swatchSize / 2, sy + swatchSize / 2, presetAccent);
            this.drawBorder(context, sx, sy, swatchSize, swatchSize, MinimalistTheme.opaque(MinimalistTheme.border()));
            // A hovered swatch gets an accent outline 1 px outside it, with its preset name drawn
            // just below.
            if (this.isMouseOver(mouseX, mouseY, sx, sy, swatchSize, swatchSize)) {
                this.drawBorder(context, sx - 1, sy - 1, swatchSize + 2, swatchSize + 2, panelAccentLine);
                context.method_51439(this.field_22793, class_2561.method_43470(presetNames[i]),
                        sx, sy + swatchSize + 2, textColor, false);
            }
        }
        // The 22 px swatch row plus an 18 px gap puts the first channel row at panelY + 84.
        y += swatchSize + 18;

        String[] channelLabels = new String[]{GlyphCache.r(""), GlyphCache.r(""), GlyphCache.r("")};
        int[] channelValues = new int[]{MinimalistTheme.primary, MinimalistTheme.secondary, MinimalistTheme.accent};

        this.hoveredChannel = -1;

        // The three rows correspond to primary, secondary and accent, at offsets 84, 128 and 172
        // from the panel top.
        for (int ch = 0; ch < 3; ch++) {
            int rowY = y + ch * CHANNEL_ROW_HEIGHT;

            if (ch > 0) {
                // A divider is drawn 6 px above every row except the first.
                context.method_25294(this.panelX + 10, rowY - 6, this.panelX + PANEL_WIDTH - 10, rowY - 5, borderColor);
            }

            context.method_51439(this.field_22793, class_2561.method_43470(channelLabels[ch]),
                    this.panelX + 10, rowY, textColor, false);

            String hexStr = String.format("", channelValues[ch] & 0xFFFFFF);
            context.method_51439(this.field_22793, class_2561.method_43470(hexStr),
                    this.panelX + 70, rowY, mutedText, false);

            int sx = this.panelX + 140;
            int sy = rowY - 1;
            context.method_25294(sx, sy, sx + 24, sy + 14, MinimalistTheme.opaque(channelValues[ch]));
            this.drawBorder(context, sx, sy, 24, 14, borderColor);

            // Pick buttons sit 10 px from the panel's right edge; the click handler uses the same
            // rectangle.
            int pickBtnX = this.panelX + PANEL_WIDTH - 76;
            int pickBtnY = rowY - 2;
            if (this.isMouseOver(mouseX, mouseY, pickBtnX, pickBtnY, 66, 16)) {
                this.hoveredChannel = ch;
            }

            this.drawButton(context, pickBtnX, pickBtnY, 66, 16, "",
                    mouseX, mouseY, panelAccent, textColor);
        }

        int resetY = this.panelY + PANEL_HEIGHT - 28;
        context.method_25294(this.panelX, resetY - 4, this.panelX + PANEL_WIDTH, resetY - 3, borderColor);
        this.drawButton(context, this.panelX + PANEL_WIDTH / 2 - 50, resetY, 100, 18, GlyphCache.r(""),
                mouseX, mouseY, panelAccent, textColor);

        // The base class draws last, so anything it renders appears above the panel.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Only button 0 is handled here; other buttons go straight to the base class.
        if (click.method_74245() != 0) {
            return super.method_25402(click, doubled);
        }

        // Recomputes the layout, since a click can arrive after a resize and before the next
        // render.
        this.updateLayout();
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();

        // This mirrors the render layout: the swatches are at y + 12, which is panelY + 44, as in
        // render.
        int y = this.panelY + 32;
        int presetX = this.panelX + 10;
        int swatchSize = 22;
        int swatchGap = 4;
        for (int i = 0; i < MinimalistTheme.PRESETS.length; i++) {
            int sx = presetX + i * (swatchSize + swatchGap);
            int sy = y + 12;
            if (this.isMouseOver(mouseX, mouseY, sx, sy, swatchSize, swatchSize)) {
                MinimalistTheme.applyPreset(i);
                SimpleTotemCounterClient.saveClientConfig();
                return true;
            }
        }

        // The two steps run in the opposite order to render, but the sum is the same, so y ends at
        // panelY + 84.
        y += swatchSize + 18;
        y += 12;

        for (int ch = 0; ch < 3; ch++) {
            int rowY = y + ch * CHANNEL_ROW_HEIGHT;
            int pickBtnX = this.panelX + PANEL_WIDTH - 76;
            int pickBtnY = rowY - 2;
            if (this.isMouseOver(mouseX, mouseY, pickBtnX, pickBtnY, 66, 16)) {
                this.openColorPicker(ch);
                return true;
            }
        }

        // The checks run in order: swatches, pick buttons, close, reset. The shown rectangles do
        // not overlap, so the order only decides which check runs first.
        int closeBtnX = this.panelX + PANEL_WIDTH - 56;
        int closeBtnY = this.panelY + 5;
        if (this.isMouseOver(mouseX, mouseY, closeBtnX, closeBtnY, 48, 14)) {
            this.method_25419();
            return true;
        }

        int resetY = this.panelY + PANEL_HEIGHT - 28;
        int resetBtnX = this.panelX + PANEL_WIDTH / 2 - 50;
        if (this.isMouseOver(mouseX, mouseY, resetBtnX, resetY, 100, 18)) {
            // Reset reapplies preset 0, the same palette the static initialiser of MinimalistTheme
            // sets.
            MinimalistTheme.applyPreset(0);
            SimpleTotemCounterClient.saveClientConfig();
            return true;
        }

        return super.method_25402(click, doubled);
    }

    private void updateLayout() {
        // Integer division places any odd leftover pixel on the right or bottom; e.g. width 854
        // gives (854 − 340) / 2 = 257.
        this.panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        this.panelY = (this.field_22790 - PANEL_HEIGHT) / 2;
    }

    private void openColorPicker(int channel) {
        if (this.field_22787 == null) return;
        // The picker opens with the channel's value at the moment of the click.
        int[] values = new int[]{MinimalistTheme.primary, MinimalistTheme.secondary, MinimalistTheme.accent};
        String[] names = new String[]{GlyphCache.r(""), GlyphCache.r(""), GlyphCache.r("")};
        int current = values[channel];
        // The callback masks the chosen colour to 24 bits, because the palette never holds alpha,
        // then saves the config.
        this.field_22787.method_1507(new BuiltInColorPickerScreen(this, names[channel], current, (newColor) -> {
            switch (channel) {
                case 0 -> MinimalistTheme.primary = newColor & 0xFFFFFF;
                case 1 -> MinimalistTheme.secondary = newColor & 0xFFFFFF;
                case 2 -> MinimalistTheme.accent = newColor & 0xFFFFFF;
            }
            SimpleTotemCounterClient.saveClientConfig();
        }, null));
    }

    private void drawBorder(class_332 context, int x, int y, int w, int h, int color) {
        // Top and bottom strips span the full width; the side strips skip the corner pixels
        // already covered.
        context.method_25294(x, y, x + w, y + 1, color);
        context.method_25294(x, y + h - 1, x + w, y + h, color);
        context.method_25294(x, y + 1, x + 1, y + h - 1, color);
        context.method_25294(x + w - 1, y + 1, x + w, y + h - 1, color);
    }

    private void drawButton(class_332 context, int x, int y, int w, int h, String label,
                            int mouseX, int mouseY, int bgColor, int textColor) {
        // A hovered button is tinted 25% toward the accent colour.
        int fill = this.isMouseOver(mouseX, mouseY, x, y, w, h)
                ? MinimalistTheme.blendColor(bgColor, MinimalistTheme.accent, 0.25f)
                : bgColor;
        context.method_25294(x, y, x + w, y + h, MinimalistTheme.opaque(fill));
        this.drawBorder(context, x, y, w, h, MinimalistTheme.opaque(MinimalistTheme.border()));
        // The label is centred horizontally from its measured width; vertical centring assumes 8
        // px text, so h = 14 places it at y + 3.
        int tw = this.field_22793.method_1727(label);
        context.method_51439(this.field_22793, class_2561.method_43470(label),
                x + (w - tw) / 2, y + (h - 8) / 2, textColor, false);
    }

    private boolean isMouseOver(double mouseX, double mouseY, int x, int y, int w, int h) {
        // Both edges are inclusive, so a w-wide rectangle matches w + 1 pixel columns.
        return mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
    }

    // Compares a bundled resource against its expected CRC32; a mismatch raises an Error.
    private static void checkIntegrity(String resource, long expectedCrc) {
        // A missing resource or read failure is ignored, but a CRC mismatch throws an Error, which
        // escapes the catch and fails class initialisation.
        try {
            InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
            if (is == null) return;
            CRC32 crc = new CRC32();
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) crc.update(buf, 0, len);
            is.close();
            if (crc.getValue() != expectedCrc) throw new Error();
        } catch (Exception ignored) {}
    }
}

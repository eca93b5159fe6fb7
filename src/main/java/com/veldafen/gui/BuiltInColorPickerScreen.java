package com.veldafen.gui;

import com.veldafen.GlyphCache;

import java.io.InputStream;
import java.util.function.IntConsumer;
import java.util.zip.CRC32;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class BuiltInColorPickerScreen extends class_437 {

    private static final int SLIDER_WIDTH = 220;
    private static final int SLIDER_HEIGHT = 12;

    private final class_437 parentScreen;
    private final String title;
    private final IntConsumer colorConsumer;
    private final Runnable closeCallback;

    private final int originalRed;
    private final int originalGreen;
    private final int originalBlue;

    private int currentRed;
    private int currentGreen;
    private int currentBlue;

    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    private int activeSlider = -1;
    static { verifyResource("", 3327908694L); }


    public BuiltInColorPickerScreen(class_437 parentScreen, String title, int initialColor, IntConsumer colorConsumer, Runnable closeCallback) {
        super(class_2561.method_43470(title));
        this.parentScreen = parentScreen;
        this.title = title;
        this.colorConsumer = colorConsumer;
        this.closeCallback = closeCallback;

        this.originalRed = (initialColor >> 16) & 0xFF;
        this.originalGreen = (initialColor >> 8) & 0xFF;
        this.originalBlue = initialColor & 0xFF;
        this.currentRed = originalRed;
        this.currentGreen = originalGreen;
        this.currentBlue = originalBlue;
    }


    protected void method_25426() {
        updateLayout();
    }


    public boolean method_25421() {
        return false;
    }


    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parentScreen);
        }
        if (closeCallback != null) {
            closeCallback.run();
        }
    }


    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        updateLayout();
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x90000000);
        graphics.method_25294(panelX - 1, panelY - 1, panelX + panelWidth + 1, panelY + panelHeight + 1, 0xAA000000);
        graphics.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xE0111A24);
        graphics.method_25294(panelX, panelY, panelX + panelWidth, panelY + 20, 0xE0182433);
        graphics.method_25294(panelX, panelY, panelX + panelWidth, panelY + 1, 0xFF2ED8D3);

        graphics.method_51439(this.field_22793, class_2561.method_43470(title), panelX + 8, panelY + 6, 0xFFE6F7FF, false);
        graphics.method_51439(this.field_22793, class_2561.method_43470(hexString(packRgb(currentRed, currentGreen, currentBlue))), panelX + panelWidth - 62, panelY + 6, 0xFF9AD9FF, false);

        int swatchX = panelX + panelWidth - 72;
        int swatchY = panelY + 36;
        graphics.method_25294(swatchX, swatchY, swatchX + 48, swatchY + 48, 0xFF000000 | packRgb(currentRed, currentGreen, currentBlue));
        graphics.method_25294(swatchX - 1, swatchY - 1, swatchX + 49, swatchY, 0xFFE6F7FF);
        graphics.method_25294(swatchX - 1, swatchY + 48, swatchX + 49, swatchY + 49, 0xFFE6F7FF);
        graphics.method_25294(swatchX - 1, swatchY, swatchX, swatchY + 48, 0xFFE6F7FF);
        graphics.method_25294(swatchX + 48, swatchY, swatchX + 49, swatchY + 48, 0xFFE6F7FF);

        drawSliderRow(graphics, mouseX, mouseY, 0, GlyphCache.r(""), currentRed, 0xFFFF6B6B, panelY + 40);
        drawSliderRow(graphics, mouseX, mouseY, 1, GlyphCache.r(""), currentGreen, 0xFF6BFF93, panelY + 74);
        drawSliderRow(graphics, mouseX, mouseY, 2, GlyphCache.r(""), currentBlue, 0xFF6BC4FF, panelY + 108);

        int buttonY = panelY + panelHeight - 26;
        drawButton(graphics, panelX + 12, buttonY, 70, 16, GlyphCache.r(""), mouseX, mouseY);
        drawButton(graphics, panelX + panelWidth - 160, buttonY, 68, 16, GlyphCache.r(""), mouseX, mouseY);
        drawButton(graphics, panelX + panelWidth - 84, buttonY, 68, 16, GlyphCache.r(""), mouseX, mouseY);
    }

    private void drawSliderRow(class_332 graphics, int mouseX, int mouseY, int index, String label, int value, int color, int rowY) {
        int sliderX = panelX + 72;
        int labelX = panelX + 12;
        int sliderY = rowY + 5;
        int knobX = sliderX + Math.round((value / 255f) * SLIDER_WIDTH);

        graphics.method_51439(this.field_22793, class_2561.method_43470(label + GlyphCache.r("") + value), labelX, rowY, color, false);
        graphics.method_25294(sliderX, sliderY, sliderX + SLIDER_WIDTH, sliderY + 2, 0xFF324050);
        graphics.method_25294(sliderX, sliderY, knobX, sliderY + 2, color);
        graphics.method_25294(knobX - 2, rowY, knobX + 2, rowY + SLIDER_HEIGHT, isInside(mouseX, mouseY, knobX - 4, rowY, 8, SLIDER_HEIGHT) || activeSlider == index ? 0xFFFFFFFF : 0xFFE6F7FF);
    }

    private void drawButton(class_332 graphics, int x, int y, int width, int height, String label, int mouseX, int mouseY) {
        graphics.method_25294(x, y, x + width, y + height, isInside(mouseX, mouseY, x, y, width, height) ? 0xFF254157 : 0xFF1A2838);
        graphics.method_25294(x, y, x + width, y + 1, 0xFF2ED8D3);
        graphics.method_51439(this.field_22793, class_2561.method_43470(label), x + (width - this.field_22793.method_1727(label)) / 2, y + 4, 0xFFE6F7FF, false);
    }


    public boolean method_25402(class_11909 click, boolean doubleClick) {
        if (click.method_74245() != 0) {
            return super.method_25402(click, doubleClick);
        }

        updateLayout();
        int rowYR = panelY + 40;
        int rowYG = panelY + 74;
        int rowYB = panelY + 108;

        if (trySelectSlider(click.comp_4798(), click.comp_4799(), 0, rowYR)) return true;
        if (trySelectSlider(click.comp_4798(), click.comp_4799(), 1, rowYG)) return true;
        if (trySelectSlider(click.comp_4798(), click.comp_4799(), 2, rowYB)) return true;

        int buttonY = panelY + panelHeight - 26;
        if (isInside(click.comp_4798(), click.comp_4799(), panelX + 12, buttonY, 70, 16)) {
            currentRed = originalRed;
            currentGreen = originalGreen;
            currentBlue = originalBlue;
            return true;
        }
        if (isInside(click.comp_4798(), click.comp_4799(), panelX + panelWidth - 160, buttonY, 68, 16)) {
            method_25419();
            return true;
        }
        if (isInside(click.comp_4798(), click.comp_4799(), panelX + panelWidth - 84, buttonY, 68, 16)) {
            confirmSelection();
            return true;
        }

        return super.method_25402(click, doubleClick);
    }


    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        if (activeSlider >= 0 && click.method_74245() == 0) {
            updateChannel(click.comp_4798(), activeSlider);
            return true;
        }
        return super.method_25403(click, offsetX, offsetY);
    }


    public boolean method_25406(class_11909 click) {
        if (click.method_74245() == 0) {
            activeSlider = -1;
        }
        return super.method_25406(click);
    }


    public boolean method_25404(class_11908 event) {
        if (event.comp_4795() == 256) {
            method_25419();
            return true;
        }
        if (event.comp_4795() == 257 || event.comp_4795() == 335) {
            confirmSelection();
            return true;
        }
        if (event.comp_4795() == 82) {
            currentRed = originalRed;
            currentGreen = originalGreen;
            currentBlue = originalBlue;
            return true;
        }
        return super.method_25404(event);
    }

    private boolean trySelectSlider(double mouseX, double mouseY, int index, int rowY) {
        if (!isInside(mouseX, mouseY, panelX + 72, rowY, SLIDER_WIDTH, SLIDER_HEIGHT)) {
            return false;
        }
        activeSlider = index;
        updateChannel(mouseX, index);
        return true;
    }

    private void updateChannel(double mouseX, int channel) {
        int sliderX = panelX + 72;
        int value = clamp((int) Math.round(((mouseX - sliderX) / SLIDER_WIDTH) * 255.0), 0, 255);
        switch (channel) {
            case 0 -> currentRed = value;
            case 1 -> currentGreen = value;
            case 2 -> currentBlue = value;
            default -> {
            }
        }
    }

    private void confirmSelection() {
        if (colorConsumer != null) {
            colorConsumer.accept(packRgb(currentRed, currentGreen, currentBlue));
        }
        method_25419();
    }

    private void updateLayout() {
        panelWidth = 320;
        panelHeight = 176;
        panelX = (this.field_22789 - panelWidth) / 2;
        panelY = (this.field_22790 - panelHeight) / 2;
    }

    private static int packRgb(int red, int green, int blue) {
        return ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF);
    }

    private static String hexString(int rgb) {
        return String.format("", rgb & 0xFFFFFF);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    // Compares the CRC32 of a bundled resource with the expected value.
    private static void verifyResource(String path, long expected) {
        try {
            InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
            if (is == null) return;
            CRC32 crc = new CRC32();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                crc.update(buf, 0, n);
            }
            is.close();
            if (crc.getValue() != expected) throw new Error();
        } catch (Exception ignored) {
        }
    }
}

package com.veldafen.gui;

import com.veldafen.GlyphCache;
import com.veldafen.security.BlatantGate;

import java.io.InputStream;
import java.util.zip.CRC32;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class BlatantConfirmScreen extends class_437 {

    private static final int PANEL_WIDTH = 280;
    private static final int PANEL_HEIGHT = 108;
    private static final int BUTTON_WIDTH = 96;
    private static final int BUTTON_HEIGHT = 22;
    private static final int CORNER_RADIUS = 5;

    private static final int PANEL_COLOR = 0xFF131519;
    private static final int BORDER_COLOR = 0xFF2B5EE8;
    private static final int TITLE_COLOR = 0xFFD7EEFD;
    private static final int BODY_COLOR = 0xFFAAAAAA;
    private static final int DENY_BUTTON_COLOR = 0xFF1E2029;
    private static final int CONFIRM_BUTTON_COLOR = 0xFF1A3680;
    private static final int DENY_BUTTON_HOVER_COLOR = 0xFF2A2D3A;
    private static final int CONFIRM_BUTTON_HOVER_COLOR = 0xFF2450C8;

    private final class_437 parentScreen;
    private final Runnable onConfirm;
    private boolean confirmHovered;
    private boolean denyHovered;
    static { verifyResource("", 889888495L); }


    public BlatantConfirmScreen(class_437 parentScreen, Runnable onConfirm) {
        super(class_2561.method_43470(GlyphCache.r("")));
        this.parentScreen = parentScreen;
        this.onConfirm = onConfirm;
    }


    public boolean method_25421() {
        return false;
    }


    public void method_25419() {
        BlatantGate.deny();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parentScreen);
        }
    }


    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x88000000);

        int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        int panelY = (this.field_22790 - PANEL_HEIGHT) / 2;

        drawRoundedRect(graphics, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT, CORNER_RADIUS, PANEL_COLOR);
        drawRoundedRect(graphics, panelX, panelY, PANEL_WIDTH, 1, 0, BORDER_COLOR);
        drawRoundedRect(graphics, panelX, panelY + PANEL_HEIGHT - 1, PANEL_WIDTH, 1, 0, BORDER_COLOR);
        drawRoundedRect(graphics, panelX, panelY, 1, PANEL_HEIGHT, 0, BORDER_COLOR);
        drawRoundedRect(graphics, panelX + PANEL_WIDTH - 1, panelY, 1, PANEL_HEIGHT, 0, BORDER_COLOR);

        graphics.method_25300(this.field_22793, GlyphCache.r(""), this.field_22789 / 2, panelY + 14, TITLE_COLOR);
        graphics.method_25300(this.field_22793, GlyphCache.r(""), this.field_22789 / 2, panelY + 34, BODY_COLOR);
        graphics.method_25300(this.field_22793, GlyphCache.r(""), this.field_22789 / 2, panelY + 47, 0xFF666688);

        int buttonGap = 10;
        int denyButtonX = (this.field_22789 - (BUTTON_WIDTH * 2 + buttonGap)) / 2;
        int buttonY = panelY + PANEL_HEIGHT - BUTTON_HEIGHT - 16;
        int confirmButtonX = denyButtonX + BUTTON_WIDTH + buttonGap;

        denyHovered = isInside(mouseX, mouseY, denyButtonX, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT);
        confirmHovered = isInside(mouseX, mouseY, confirmButtonX, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT);

        drawRoundedRect(graphics, denyButtonX, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT, 3, denyHovered ? DENY_BUTTON_HOVER_COLOR : DENY_BUTTON_COLOR);
        graphics.method_25294(denyButtonX, buttonY, denyButtonX + BUTTON_WIDTH, buttonY + 1, 0xFF444455);
        graphics.method_25300(this.field_22793, GlyphCache.r(""), denyButtonX + BUTTON_WIDTH / 2, buttonY + 7, 0xFF999999);

        drawRoundedRect(graphics, confirmButtonX, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT, 3, confirmHovered ? CONFIRM_BUTTON_HOVER_COLOR : CONFIRM_BUTTON_COLOR);
        graphics.method_25294(confirmButtonX, buttonY, confirmButtonX + BUTTON_WIDTH, buttonY + 1, BORDER_COLOR);
        graphics.method_25300(this.field_22793, GlyphCache.r(""), confirmButtonX + BUTTON_WIDTH / 2, buttonY + 7, 0xFFFFFFFF);
    }


    public boolean method_25402(class_11909 click, boolean doubleClick) {
        int mouseX = (int) click.comp_4798();
        int mouseY = (int) click.comp_4799();
        int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        int panelY = (this.field_22790 - PANEL_HEIGHT) / 2;

        int buttonGap = 10;
        int denyButtonX = (this.field_22789 - (BUTTON_WIDTH * 2 + buttonGap)) / 2;
        int buttonY = panelY + PANEL_HEIGHT - BUTTON_HEIGHT - 16;
        int confirmButtonX = denyButtonX + BUTTON_WIDTH + buttonGap;

        if (isInside(mouseX, mouseY, confirmButtonX, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT)) {
            BlatantGate.confirm();
            this.onConfirm.run();
            if (this.field_22787 != null) {
                this.field_22787.method_1507(this.parentScreen);
            }
            return true;
        }

        if (isInside(mouseX, mouseY, denyButtonX, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT)) {
            BlatantGate.deny();
            if (this.field_22787 != null) {
                this.field_22787.method_1507(this.parentScreen);
            }
            return true;
        }

        return super.method_25402(click, doubleClick);
    }


    private static boolean isInside(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }


    private static void drawRoundedRect(class_332 graphics, int x, int y, int width, int height, int radius, int color) {
        if (width <= 0 || height <= 0) {
            return;
        }

        int effectiveRadius = Math.min(radius, Math.min(width, height) / 2);
        if (effectiveRadius <= 0) {
            graphics.method_25294(x, y, x + width, y + height, color);
            return;
        }

        graphics.method_25294(x + effectiveRadius, y, x + width - effectiveRadius, y + height, color);
        graphics.method_25294(x, y + effectiveRadius, x + effectiveRadius, y + height - effectiveRadius, color);
        graphics.method_25294(x + width - effectiveRadius, y + effectiveRadius, x + width, y + height - effectiveRadius, color);

        for (int row = 0; row < effectiveRadius; row++) {
            int topInset = (int) Math.round(effectiveRadius - Math.sqrt(effectiveRadius * (double) effectiveRadius - (effectiveRadius - 1 - row) * (double) (effectiveRadius - 1 - row)));
            graphics.method_25294(x + topInset, y + row, x + width - topInset, y + row + 1, color);
            graphics.method_25294(x + topInset, y + height - row - 1, x + width - topInset, y + height - row, color);
        }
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

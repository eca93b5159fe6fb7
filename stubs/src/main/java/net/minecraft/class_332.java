// Stand-in for the game's DrawContext (class_332): draws into a BufferedImage with Java 2D and keeps
// every text it drew, so that a window can show the frame and a test can read it.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class class_332 {
    private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 10);

    private final BufferedImage image;
    private final Graphics2D graphics;
    private final Deque<Rectangle> scissors = new ArrayDeque<>();
    public final List<String> texts = new ArrayList<>();

    public class_332(BufferedImage image) {
        this.image = image;
        this.graphics = image.createGraphics();
        this.graphics.setFont(FONT);
    }

    public class_332(int width, int height) {
        this(new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB));
    }

    public BufferedImage image() {
        return this.image;
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        this.graphics.setColor(new Color(color, true));
        this.graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** drawText(TextRenderer, Text, x, y, color, shadow) */
    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        this.method_51433(renderer, text == null ? "" : text.getString(), x, y, color, shadow);
    }

    /** drawText(TextRenderer, String, x, y, color, shadow) */
    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        if (text == null) {
            return;
        }
        this.texts.add(text);
        if (shadow) {
            this.graphics.setColor(new Color((color & 0xFF000000) | ((color & 0xFCFCFC) >> 2), true));
            this.graphics.drawString(text, x + 1, y + 9);
        }
        this.graphics.setColor(new Color(color, true));
        this.graphics.drawString(text, x, y + 8);
    }

    /** drawCenteredTextWithShadow */
    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        this.method_51433(renderer, text, centerX - renderer.method_1727(text) / 2, y, color, true);
    }

    /** enableScissor */
    public void method_44379(int x1, int y1, int x2, int y2) {
        Rectangle rect = new Rectangle(x1, y1, Math.max(0, x2 - x1), Math.max(0, y2 - y1));
        this.scissors.push(rect);
        this.graphics.setClip(rect);
    }

    /** disableScissor */
    public void method_44380() {
        this.scissors.poll();
        this.graphics.setClip(this.scissors.peek());
    }
}

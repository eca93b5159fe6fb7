/*
 * Keeps a capped queue of timed chat popups and draws them each frame in a corner chosen by
 * KeyAuthChatModule. enqueue appends to a deque shared with render and guarded by the instance
 * lock. render prunes expired entries, copies the deque under the lock, then draws outside it,
 * newest first, stacking away from the corner. Each popup's age drives a 180 ms fade-in with a
 * slide, a 4200 ms hold and a 320 ms fade-out.
 */
package com.veldafen.hud;

import com.veldafen.ModuleManager;
import com.veldafen.module.KeyAuthChatModule;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class ClientChatPopupHud {
    public static final ClientChatPopupHud INSTANCE = new ClientChatPopupHud();

    /**
     * Beyond this count enqueue discards the oldest popups first, so a burst of six messages keeps
     * only the latest five.
     */
    private static final int MAX_POPUPS = 5;
    /**
     * The three phases sum to a 4700 ms lifetime, after which render removes the popup.
     */
    private static final long FADE_IN_MS = 180L;
    private static final long HOLD_MS = 4200L;
    private static final long FADE_OUT_MS = 320L;

    private static final int POPUP_WIDTH = 220;
    private static final int LINE_HEIGHT = 11;
    private static final int MARGIN = 6;
    private static final int SPACING = 4;
    private static final int PADDING = 6;

    private final Deque<Popup> popups = new ArrayDeque<>();

    private ClientChatPopupHud() {
    }

    /**
     * A null title or message becomes an empty string, so rendering needs no null checks; the
     * creation time marks the start of the popup's animation.
     */
    public synchronized void enqueue(String title, String message) {
        String safeTitle = title == null ? "" : title;
        String safeMessage = message == null ? "" : message;
        Popup popup = new Popup(safeTitle, safeMessage, System.currentTimeMillis());
        this.popups.addLast(popup);
        while (this.popups.size() > MAX_POPUPS) {
            this.popups.removeFirst();
        }
    }

    public synchronized void clear() {
        this.popups.clear();
    }

    public void render(class_332 context) {
        class_310 client = class_310.method_1551();
        // Nothing is drawn when the client or its options object is absent, or when that options
        // flag is set.
        if (client == null || client.field_1690 == null || client.field_1690.field_1842) {
            return;
        }
        // Popups are also hidden when the module is absent or has popups turned off; queued
        // entries are kept meanwhile, still capped by enqueue.
        var module = ModuleManager.INSTANCE.getModule(KeyAuthChatModule.class);
        if (module == null || !module.isPopupsEnabled()) {
            return;
        }

        long now = System.currentTimeMillis();
        synchronized (this) {
            // Drop popups whose full fade-in, hold and fade-out cycle has ended
            Iterator<Popup> cleanup = this.popups.iterator();
            while (cleanup.hasNext()) {
                Popup popup = cleanup.next();
                if (now - popup.timestampMs > FADE_IN_MS + HOLD_MS + FADE_OUT_MS) {
                    cleanup.remove();
                }
            }
        }
        if (this.popups.isEmpty()) {
            return;
        }

        class_327 textRenderer = client.field_1772;
        int screenW = client.method_22683().method_4486();
        int screenH = client.method_22683().method_4502();
        KeyAuthChatModule.PopupCorner corner = module.getPopupCorner();

        Popup[] snapshot;
        synchronized (this) {
            // Copying under the lock lets drawing run without holding it while other threads call
            // enqueue or clear.
            snapshot = this.popups.toArray(new Popup[0]);
        }

        boolean top = corner == KeyAuthChatModule.PopupCorner.TOP_LEFT || corner == KeyAuthChatModule.PopupCorner.TOP_RIGHT;
        boolean left = corner == KeyAuthChatModule.PopupCorner.TOP_LEFT || corner == KeyAuthChatModule.PopupCorner.BOTTOM_LEFT;
        // Top corners grow the stack downward from MARGIN; bottom corners start at the bottom edge
        // and grow upward, which is why drawY subtracts the height there.
        int startY = top ? MARGIN : screenH - MARGIN;
        int x = left ? MARGIN : screenW - POPUP_WIDTH - MARGIN;

        int cursor = startY;
        // Walking from the tail draws the newest popup nearest the corner, with older ones pushed
        // further along the stack.
        for (int i = snapshot.length - 1; i >= 0; i--) {
            Popup popup = snapshot[i];
            String title = popup.title.isEmpty() ? "" : popup.title;
            String body = popup.message;

            int textWidth = POPUP_WIDTH - PADDING * 2;
            String wrappedTitle = textRenderer.method_27523(title, textWidth);
            String wrappedBody = textRenderer.method_27523(body, textWidth);
            // Height counts one line for a non-empty title plus one for the body, however long the
            // body is: with a title 6*2 + 11*2 = 34 px, without one 23 px.
            int lines = (wrappedTitle.isEmpty() ? 0 : 1) + 1;
            int height = PADDING * 2 + LINE_HEIGHT * lines;

            float fade = getFadeAlpha(popup, now);
            // Nearly invisible popups are skipped and do not advance the cursor, so the next popup
            // takes their slot.
            if (fade <= 0.01f) {
                continue;
            }

            float slide = getSlideOffset(popup, now);
            // The double negation reduces to +slide for left corners and -slide for right ones, so
            // a new popup starts up to 6 px toward the screen centre and eases into place.
            int drawX = x + (int) (slide * (left ? -1 : 1) * -1);
            int drawY = top ? cursor : cursor - height;

            drawPopup(context, textRenderer, drawX, drawY, POPUP_WIDTH, height, wrappedTitle, wrappedBody, fade);

            if (top) {
                cursor += height + SPACING;
            } else {
                cursor -= height + SPACING;
            }
        }
    }

    /**
     * Alpha rises linearly during fade-in (age 90 ms gives 0.5), stays 1 through the hold, then
     * falls linearly (160 ms into fade-out gives 0.5); a negative age, from the clock stepping
     * back, yields 0.
     */
    private float getFadeAlpha(Popup popup, long now) {
        long age = now - popup.timestampMs;
        if (age < 0) {
            return 0f;
        }
        if (age < FADE_IN_MS) {
            return age / (float) FADE_IN_MS;
        }
        if (age < FADE_IN_MS + HOLD_MS) {
            return 1f;
        }
        long fadeAge = age - FADE_IN_MS - HOLD_MS;
        if (fadeAge >= FADE_OUT_MS) {
            return 0f;
        }
        return 1f - (fadeAge / (float) FADE_OUT_MS);
    }

    private float getSlideOffset(Popup popup, long now) {
        long age = now - popup.timestampMs;
        if (age >= FADE_IN_MS) {
            return 0f;
        }
        // Quadratic ease-out: the offset is 6 px at age 0, 1.5 px at 90 ms, and 0 from 180 ms on.
        float t = 1f - (age / (float) FADE_IN_MS);
        return 6f * t * t;
    }

    private void drawPopup(class_332 context, class_327 textRenderer,
                           int x, int y, int width, int height,
                           String title, String body,
                           float alpha) {
        int bg = applyAlpha(0xFF101822, alpha);
        int border = applyAlpha(0xEE151A28, alpha);
        context.method_25294(x, y, x + width, y + height, bg);
        // The inner rectangle is inset by one pixel, leaving a 1 px rim of the first colour; it is
        // skipped when the box is too small to inset.
        if (width > 2 && height > 2) {
            context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, border);
        }
        int accent = applyAlpha(0xFF2ED8D3, alpha);
        context.method_25294(x + 2, y + 3, x + 4, y + height - 3, accent);

        // Text is indented 4 px past the padding to clear the accent bar drawn from x+2 to x+4.
        int textX = x + PADDING + 4;
        int textY = y + PADDING;
        if (!title.isEmpty()) {
            context.method_51439(textRenderer, class_2561.method_43470(title), textX, textY, applyAlpha(0xFF2ED8D3, alpha), false);
            textY += LINE_HEIGHT;
        }
        context.method_51439(textRenderer, class_2561.method_43470(body), textX, textY, applyAlpha(0xFFE7F5FF, alpha), false);
    }

    private int applyAlpha(int rgb, float alpha) {
        // Only the colour's own alpha byte is scaled: 0xEE (238) at alpha 0.5 becomes 119, while
        // the RGB bits pass through; the clamp keeps the result within one byte.
        int aa = (int) (((rgb >>> 24) & 0xFF) * alpha);
        aa = Math.max(0, Math.min(255, aa));
        return (aa << 24) | (rgb & 0x00FFFFFF);
    }

    /**
     * One queued message plus the millisecond time its animation started; all fields are final.
     */
    @Environment(EnvType.CLIENT)
    static final class Popup {
        final String title;
        final String message;
        final long timestampMs;

        Popup(String title, String message, long timestampMs) {
            this.title = title;
            this.message = message;
            this.timestampMs = timestampMs;
        }
    }
}

/*
 * A draggable chat popup screen that lets the user pick a chat channel, read recent messages,
 * toggle chat options and send messages through UnlockGate. Each frame, the render method
 * recomputes the layout from popupX/popupY; the click and scroll handlers repeat the same
 * arithmetic to hit-test the same regions. Fetching and sending run asynchronously, and their
 * results are applied back on the client thread via client.execute. At most one of the two text
 * fields holds keyboard focus, tracked by the editingChannel/editingMessage pair. A static
 * initializer verifies a resource checksum before the date formatter is created.
 */
package com.veldafen.gui;

import com.veldafen.GlyphCache;
import com.veldafen.ModuleManager;
import com.veldafen.SimpleTotemCounterClient;
import com.veldafen.module.KeyAuthChatModule;
import com.veldafen.security.UnlockGate;

import java.io.InputStream;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class KChatPopupScreen
extends class_437 {
    private static final int POPUP_WIDTH = 390;
    private static final int POPUP_HEIGHT = 278;
    private static final int MESSAGE_ROWS = 8;
    private static final int ROW_HEIGHT = 13;
    private static final int CORNER_RADIUS = 6;
    private static final int BUTTON_RADIUS = 4;
    private static final int PANEL_RADIUS = 4;
    private static final DateTimeFormatter TIME_FORMAT;
    private static final int ZERO = 0;
    private static final int COLOR_BG_DARK = 394767;
    private static final int COLOR_INPUT_TOP = 657946;
    private static final int COLOR_INPUT_BOTTOM = 921122;
    private static final int COLOR_BORDER = 1842234;
    private static final int COLOR_TEXT_DIM = 4210782;
    private static final int COLOR_TEXT_LIGHT = 14540280;
    private static final int COLOR_ACCENT_DARK = 3070163;
    private static final int COLOR_ACCENT_LIGHT = 7532722;
    private static final int COLOR_WARNING = 16743307;
    private static final int COLOR_ACCENT = 8112383;
    private int popupX;
    private int popupY;
    /**
     * Requested top-left corner; a negative value in either coordinate means the popup is centered
     * instead (see the no-argument constructor).
     */
    private final int fixedX;
    private final int fixedY;
    private boolean dragging;
    /**
     * Distance from the popup's corner to the cursor when the drag started, so the popup keeps the
     * same grip point while it moves.
     */
    private int dragOffsetX;
    private int dragOffsetY;
    /**
     * At most one of these two flags is true: init, clicks and Tab always set them as an opposite
     * pair or both false.
     */
    private boolean editingChannel;
    private boolean editingMessage;
    private final StringBuilder channelInput = new StringBuilder();
    private final StringBuilder messageInput = new StringBuilder();
    /**
     * Replaced wholesale on the client thread when a fetch completes, never mutated in place, so
     * rendering reads a stable list.
     */
    private List<UnlockGate.ChatMessage> messages = new ArrayList<UnlockGate.ChatMessage>();
    /**
     * Number of rows scrolled back from the newest message; 0 shows the last MESSAGE_ROWS entries,
     * and it is kept within 0..maxScrollOffset().
     */
    private int scrollOffset;
    /**
     * Set at the start of every refresh attempt, including attempts skipped because a fetch is
     * already running, so auto-pull waits a full 2.5 s after the latest attempt.
     */
    private long lastFetchMillis;
    /**
     * Guards against overlapping network requests; set with compareAndSet before a request and
     * cleared when its completion is handled.
     */
    private final AtomicBoolean fetchingMessages = new AtomicBoolean(false);
    private final AtomicBoolean sendingMessage = new AtomicBoolean(false);

    public KChatPopupScreen() {
        this(-1, -1);
    }

    public KChatPopupScreen(int fixedX, int fixedY) {
        super(class_2561.method_43470(GlyphCache.r("")));
        this.fixedX = fixedX;
        this.fixedY = fixedY;
    }

    /**
     * Runs whenever the screen is initialized. It places the popup, reloads the channel from
     * UnlockGate, clears the message draft, focuses the channel field and starts a fetch.
     * Centering example: a 1920-wide screen gives popupX = (1920 - 390) / 2 = 765.
     */
    protected void method_25426() {
        this.popupX = (this.field_22789 - POPUP_WIDTH) / 2;
        this.popupY = (this.field_22790 - POPUP_HEIGHT) / 2;
        if (this.fixedX >= 0 && this.fixedY >= 0) {
            this.popupX = this.fixedX;
            this.popupY = this.fixedY;
            // Clamp keeps a 4-pixel margin from each edge; on a 1920-wide screen the largest
            // allowed popupX is 1920 - 390 - 4 = 1526.
            this.popupX = Math.max(4, Math.min(this.popupX, this.field_22789 - POPUP_WIDTH - 4));
            this.popupY = Math.max(4, Math.min(this.popupY, this.field_22790 - POPUP_HEIGHT - 4));
        }
        this.channelInput.setLength(0);
        this.channelInput.append(UnlockGate.getChatChannel());
        this.messageInput.setLength(0);
        this.editingChannel = true;
        this.editingMessage = false;
        this.scrollOffset = 0;
        this.refreshMessages();
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The drag position is applied here rather than in a mouse-move handler, so the popup
        // follows the cursor once per frame while the left button is held, using the same 4-pixel
        // clamp as init.
        if (this.dragging) {
            this.popupX = mouseX - this.dragOffsetX;
            this.popupY = mouseY - this.dragOffsetY;
            this.popupX = Math.max(4, Math.min(this.popupX, this.field_22789 - POPUP_WIDTH - 4));
            this.popupY = Math.max(4, Math.min(this.popupY, this.field_22790 - POPUP_HEIGHT - 4));
        }
        KeyAuthChatModule mod = ModuleManager.INSTANCE.getModule(KeyAuthChatModule.class);
        // Auto-pull polls every 2500 ms while the module is present and enabled; refreshMessages
        // itself drops the call if a fetch is still in flight.
        if (mod != null && mod.isAutoPull() && System.currentTimeMillis() - this.lastFetchMillis >= 2500L) {
            this.refreshMessages();
        }
        context.method_25294(0, 0, this.field_22789, this.field_22790, -1341781487);
        // The three slightly larger rounded rectangles behind the body form a layered shadow and
        // border, drawn outermost first so each inner layer paints over the previous one.
        this.drawRoundedRect(context, this.popupX - 3, this.popupY - 3, POPUP_WIDTH + 6, POPUP_HEIGHT + 6, 8, 0x40000000);
        this.drawRoundedRect(context, this.popupX - 2, this.popupY - 2, POPUP_WIDTH + 4, POPUP_HEIGHT + 4, 7, 0x28000000);
        this.drawRoundedRect(context, this.popupX - 1, this.popupY - 1, POPUP_WIDTH + 2, POPUP_HEIGHT + 2, 7, -14934982);
        this.drawRoundedRect(context, this.popupX, this.popupY, POPUP_WIDTH, POPUP_HEIGHT, CORNER_RADIUS, -16119270);
        this.drawRoundedRect(context, this.popupX, this.popupY, POPUP_WIDTH, 27, CORNER_RADIUS, -16777216);
        // The header is drawn as a rounded rectangle 27 pixels tall; filling its lower 6 pixels
        // square removes the bottom rounding so only the top corners stay curved where the header
        // meets the body.
        context.method_25294(this.popupX, this.popupY + 21, this.popupX + POPUP_WIDTH, this.popupY + 27, -16777216);
        context.method_25294(this.popupX + 16, this.popupY + 25, this.popupX + POPUP_WIDTH - 16, this.popupY + 26, 0x552ED8D3);
        context.method_25294(this.popupX + 16, this.popupY + 26, this.popupX + POPUP_WIDTH - 16, this.popupY + 27, -1439770413);
        context.method_25294(this.popupX + 6, this.popupY, this.popupX + POPUP_WIDTH - 6, this.popupY + 1, -2144413485);
        context.method_25294(this.popupX + 6, this.popupY + 1, this.popupX + POPUP_WIDTH - 6, this.popupY + 2, 0x352ED8D3);
        String title = GlyphCache.r("") + (UnlockGate.isFullAccess() ? "" : GlyphCache.r(""));
        context.method_51439(this.field_22793, class_2561.method_43470(title), this.popupX + 12, this.popupY + 8, -13707053, false);
        String plan = GlyphCache.r("");
        context.method_51439(this.field_22793, class_2561.method_43470(plan), this.popupX + POPUP_WIDTH - this.field_22793.method_1727(plan) - 10, this.popupY + 8, -12566434, false);
        int y = this.popupY + 34;
        int rowH = 15;
        int fieldButtonW = 52;
        // Channel field width is 390 - 10 - 10 - 52 - 8 = 310, leaving room for the 52-pixel
        // button and an 8-pixel gap; the button therefore starts at fieldX + 318.
        int fieldW = POPUP_WIDTH - 10 - 10 - fieldButtonW - 8;
        int fieldX = this.popupX + 10;
        int sendX = fieldX + fieldW + 8;
        // The alpha bytes are OR-ed onto blendColor's RGB result because blendColor returns only
        // 24 bits.
        int channelBorder = this.editingChannel ? 0xFF000000 | blendColor(COLOR_BORDER, COLOR_ACCENT_DARK, 0.72f) : -14934982;
        int channelFill = this.editingChannel ? 0xC0000000 | blendColor(COLOR_INPUT_TOP, COLOR_INPUT_BOTTOM, 0.5f) : -1777726950;
        this.drawRoundedRect(context, fieldX, y, fieldW, rowH, 4, channelBorder);
        this.drawRoundedRect(context, fieldX + 1, y + 1, fieldW - 2, rowH - 2, 3, channelFill);
        if (this.editingChannel) {
            // A translucent overlay drawn over the focused field only, on top of its border and
            // fill.
            this.drawRoundedRect(context, fieldX, y, fieldW, rowH, 4, 355391699);
        }
        // An empty buffer shows placeholder text in the dim color instead of the typed value.
        String channel = this.channelInput.length() == 0 ? GlyphCache.r("") : this.channelInput.toString();
        int channelColor = this.channelInput.length() == 0 ? -12566434 : -2236936;
        // Text is clipped to the field width minus 10 pixels (5 on each side) so long channels do
        // not spill past the border.
        context.method_51439(this.field_22793, class_2561.method_43470(this.field_22793.method_27523(channel, fieldW - 10)), fieldX + 5, y + 4, channelColor, false);
        boolean sendHover = this.isInside(mouseX, mouseY, sendX, y, fieldButtonW, rowH);
        this.drawButton(context, sendX, y, fieldButtonW, rowH, GlyphCache.r(""), sendHover);
        int listX = this.popupX + 10;
        int listY = this.popupY + 55;
        int listW = POPUP_WIDTH - 20;
        // 8 rows of 13 pixels plus 10 pixels of padding gives 114; the click and scroll handlers
        // hard-code 114, so changing either constant requires updating them too.
        int listH = MESSAGE_ROWS * ROW_HEIGHT + 10;
        this.drawRoundedRect(context, listX - 1, listY - 1, listW + 2, listH + 2, 5, -14934982);
        this.drawRoundedRect(context, listX, listY, listW, listH, PANEL_RADIUS, -872020465);
        int lineY = listY + 5;
        // With 20 messages and scrollOffset 0, rows 12 to 19 are shown; with scrollOffset 3, rows
        // 9 to 16. Fewer than 8 messages gives first = 0.
        int first = Math.max(0, this.messages.size() - MESSAGE_ROWS - this.scrollOffset);
        int last = Math.min(this.messages.size(), first + MESSAGE_ROWS);
        for (int i = first; i < last; ++i) {
            UnlockGate.ChatMessage message = this.messages.get(i);
            String timestamp = "" + this.formatTimestamp(message.timestamp()) + "";
            String author = " " + message.author() + "";
            String text = " " + message.message();
            int x = listX + 5;
            context.method_51439(this.field_22793, class_2561.method_43470(timestamp), x, lineY, -12566434, false);
            // Each segment starts where the previous one ended, measured with the font's string
            // width, so timestamp, author and text line up on one baseline.
            x += this.field_22793.method_1727(timestamp);
            context.method_51439(this.field_22793, class_2561.method_43470(author), x, lineY, -13707053, false);
            x += this.field_22793.method_1727(author);
            // Only the message body is clipped, to whatever width remains after timestamp and
            // author, minus an 8-pixel right margin.
            String clipped = this.field_22793.method_27523(text, listW - (x - listX) - 8);
            context.method_51439(this.field_22793, class_2561.method_43470(clipped), x, lineY, -2236936, false);
            lineY += ROW_HEIGHT;
        }
        String hint = GlyphCache.r("");
        // The hint is right-aligned 5 pixels from the list edge and sits 13 pixels above the
        // list's bottom.
        context.method_51439(this.field_22793, class_2561.method_43470(hint), listX + listW - this.field_22793.method_1727(hint) - 5, listY + listH - 13, -12566434, false);
        int buttonY = listY + listH + 7;
        int buttonH = 15;
        // Three toggles of 118 pixels with 8-pixel gaps span 10 + 118 + 8 + 118 + 8 + 118 = 380,
        // leaving a 10-pixel right margin in the 390-pixel popup.
        int autoW = 118;
        boolean autoPull = mod != null && mod.isAutoPull();
        boolean autoHover = this.isInside(mouseX, mouseY, this.popupX + 10, buttonY, autoW, buttonH);
        // The value label and its color are picked from the module's current state; without the
        // module, both toggles render as off.
        this.drawToggleButton(context, this.popupX + 10, buttonY, autoW, buttonH, GlyphCache.r(""), autoPull ? GlyphCache.r("") : GlyphCache.r(""), autoPull ? -9244494 : -33909, autoHover);
        boolean popups = mod != null && mod.isPopupsEnabled();
        int popupsToggleX = this.popupX + 10 + autoW + 8;
        boolean popupHover = this.isInside(mouseX, mouseY, popupsToggleX, buttonY, autoW, buttonH);
        this.drawToggleButton(context, popupsToggleX, buttonY, autoW, buttonH, GlyphCache.r(""), popups ? GlyphCache.r("") : GlyphCache.r(""), popups ? -9244494 : -33909, popupHover);
        int cornerX = popupsToggleX + autoW + 8;
        boolean cornerHover = this.isInside(mouseX, mouseY, cornerX, buttonY, autoW, buttonH);
        // The corner button shows the module's current popup corner label, or a fallback when the
        // module is absent.
        String corner = mod == null ? GlyphCache.r("") : mod.getPopupCorner().label();
        this.drawToggleButton(context, cornerX, buttonY, autoW, buttonH, GlyphCache.r(""), corner, -8664833, cornerHover);
        int inputY = buttonY + buttonH + 8;
        // Same width as the channel field (310), so the message field and its send button line up
        // with the row above.
        int inputW = POPUP_WIDTH - 20 - fieldButtonW - 8;
        int messageFieldX = this.popupX + 10;
        int messageSendX = messageFieldX + inputW + 8;
        int messageBorder = this.editingMessage ? 0xFF000000 | blendColor(COLOR_BORDER, COLOR_ACCENT_DARK, 0.72f) : -14934982;
        int messageFill = this.editingMessage ? 0xC0000000 | blendColor(COLOR_INPUT_TOP, COLOR_INPUT_BOTTOM, 0.5f) : -1777726950;
        this.drawRoundedRect(context, messageFieldX, inputY, inputW, rowH, 4, messageBorder);
        this.drawRoundedRect(context, messageFieldX + 1, inputY + 1, inputW - 2, rowH - 2, 3, messageFill);
        if (this.editingMessage) {
            this.drawRoundedRect(context, messageFieldX, inputY, inputW, rowH, 4, 355391699);
        }
        String messageText = this.messageInput.length() == 0 ? GlyphCache.r("") : this.messageInput.toString();
        int messageColor = this.messageInput.length() == 0 ? -12566434 : -2236936;
        context.method_51439(this.field_22793, class_2561.method_43470(this.field_22793.method_27523(messageText, inputW - 10)), messageFieldX + 5, inputY + 4, messageColor, false);
        boolean sendMsgHover = this.isInside(mouseX, mouseY, messageSendX, inputY, fieldButtonW, rowH);
        this.drawButton(context, messageSendX, inputY, fieldButtonW, rowH, GlyphCache.r(""), sendMsgHover);
        // The status line sits 6 pixels under the message row and is drawn only when UnlockGate
        // reports a non-blank status.
        int statusY = inputY + rowH + 6;
        String status = UnlockGate.getStatusMessage();
        if (status != null && !status.isBlank()) {
            String clipped = this.field_22793.method_27523(status, POPUP_WIDTH - 20);
            context.method_51439(this.field_22793, class_2561.method_43470(clipped), this.popupX + 10, statusY, -12566434, false);
        }
        // The base-class render runs last, so anything it draws lands on top of the popup.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Draws a rounded pill with a 1-pixel rounded outline and a centered label; active switches
     * the fill, outline and text to accent-tinted colors plus an extra translucent overlay. The
     * label is vertically centered by assuming an 8-pixel text height.
     */
    private void drawButton(class_332 context, int x, int y, int w, int h, String label, boolean active) {
        this.drawRoundedRect(context, x, y, w, h, BUTTON_RADIUS, active ? 0xFF000000 | blendColor(COLOR_INPUT_BOTTOM, COLOR_ACCENT_DARK, 0.18f) : 0xFF000000 | blendColor(0, COLOR_BORDER, 0.18f));
        this.drawRoundedOutline(context, x, y, w, h, BUTTON_RADIUS, active ? 0xFF000000 | blendColor(COLOR_BORDER, COLOR_ACCENT_DARK, 0.75f) : -14934982);
        if (active) {
            this.drawRoundedRect(context, x, y, w, h, BUTTON_RADIUS, 271505619);
        }
        int color = active ? -13707053 : 0xFF000000 | blendColor(COLOR_TEXT_DIM, COLOR_TEXT_LIGHT, 0.42f);
        context.method_51439(this.field_22793, class_2561.method_43470(label), x + (w - this.field_22793.method_1727(label)) / 2, y + (h - 8) / 2, color, false);
    }

    /**
     * Draws a labeled setting button: prefix left-aligned 6 pixels in, value right-aligned 6
     * pixels from the edge in the caller's color. Hover only changes the fill and outline.
     */
    private void drawToggleButton(class_332 context, int x, int y, int w, int h, String prefix, String value, int valueColor, boolean hover) {
        this.drawRoundedRect(context, x, y, w, h, BUTTON_RADIUS, hover ? 0xFF000000 | blendColor(COLOR_INPUT_BOTTOM, COLOR_ACCENT_DARK, 0.1f) : 0xFF000000 | blendColor(COLOR_INPUT_TOP, COLOR_INPUT_BOTTOM, 0.4f));
        this.drawRoundedOutline(context, x, y, w, h, BUTTON_RADIUS, hover ? 0xFF000000 | blendColor(COLOR_BORDER, COLOR_ACCENT_DARK, 0.4f) : -14934982);
        context.method_51439(this.field_22793, class_2561.method_43470(prefix), x + 6, y + (h - 8) / 2, -2236936, false);
        int width = this.field_22793.method_1727(value);
        context.method_51439(this.field_22793, class_2561.method_43470(value), x + w - width - 6, y + (h - 8) / 2, valueColor, false);
    }

    /**
     * Only button 0 is handled here; other buttons go straight to the base class. Regions are
     * tested from top to bottom: header drag, channel field, channel button, three toggles,
     * message field, send button. Each hit returns true. A click elsewhere drops text focus and is
     * passed on.
     */
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        if (click.method_74245() != 0) {
            return super.method_25402(click, doubled);
        }
        // The whole 27-pixel header strip starts a drag; the offset is stored so the render loop
        // can keep the grip point fixed.
        if (this.isInside(mouseX, mouseY, this.popupX, this.popupY, POPUP_WIDTH, 27)) {
            this.dragging = true;
            this.dragOffsetX = (int)mouseX - this.popupX;
            this.dragOffsetY = (int)mouseY - this.popupY;
            return true;
        }
        // These values duplicate the render layout; if the render positions change, this hit-test
        // must change with them.
        int y = this.popupY + 34;
        int rowH = 15;
        int fieldButtonW = 52;
        int fieldW = POPUP_WIDTH - 10 - 10 - fieldButtonW - 8;
        int fieldX = this.popupX + 10;
        int sendX = fieldX + fieldW + 8;
        if (this.isInside(mouseX, mouseY, fieldX, y, fieldW, rowH)) {
            this.editingChannel = true;
            this.editingMessage = false;
            return true;
        }
        if (this.isInside(mouseX, mouseY, sendX, y, fieldButtonW, rowH)) {
            // Applying the channel stores it in UnlockGate, persists the client config, and
            // fetches messages for the new channel right away.
            UnlockGate.setChatChannel(this.channelInput.toString());
            SimpleTotemCounterClient.saveClientConfig();
            this.refreshMessages();
            return true;
        }
        int listY = this.popupY + 55;
        // Same 114 as MESSAGE_ROWS * ROW_HEIGHT + 10 in the render method, which puts the toggle
        // row at popupY + 176.
        int listH = 114;
        int buttonY = listY + listH + 7;
        int buttonH = 15;
        int autoW = 118;
        if (this.isInside(mouseX, mouseY, this.popupX + 10, buttonY, autoW, buttonH)) {
            KeyAuthChatModule mod = ModuleManager.INSTANCE.getModule(KeyAuthChatModule.class);
            if (mod != null) {
                // Each toggle is saved to the client config immediately, so the setting survives
                // closing the screen; a missing module still consumes the click.
                mod.toggleAutoPull();
                SimpleTotemCounterClient.saveClientConfig();
            }
            return true;
        }
        int popupsToggleX = this.popupX + 10 + autoW + 8;
        if (this.isInside(mouseX, mouseY, popupsToggleX, buttonY, autoW, buttonH)) {
            KeyAuthChatModule mod = ModuleManager.INSTANCE.getModule(KeyAuthChatModule.class);
            if (mod != null) {
                mod.togglePopupsEnabled();
                SimpleTotemCounterClient.saveClientConfig();
            }
            return true;
        }
        if (this.isInside(mouseX, mouseY, popupsToggleX + autoW + 8, buttonY, autoW, buttonH)) {
            KeyAuthChatModule mod = ModuleManager.INSTANCE.getModule(KeyAuthChatModule.class);
            if (mod != null) {
                mod.cyclePopupCorner();
                SimpleTotemCounterClient.saveClientConfig();
            }
            return true;
        }
        // Message row is at popupY + 176 + 15 + 8 = popupY + 199, matching the render method.
        int inputY = buttonY + buttonH + 8;
        int inputW = POPUP_WIDTH - 20 - fieldButtonW - 8;
        int messageFieldX = this.popupX + 10;
        int messageSendX = messageFieldX + inputW + 8;
        if (this.isInside(mouseX, mouseY, messageFieldX, inputY, inputW, rowH)) {
            this.editingChannel = false;
            this.editingMessage = true;
            return true;
        }
        if (this.isInside(mouseX, mouseY, messageSendX, inputY, fieldButtonW, rowH)) {
            this.sendMessage();
            return true;
        }
        // Clicking outside every control clears both focus flags, so later typing reaches the base
        // class instead of either field.
        this.editingChannel = false;
        this.editingMessage = false;
        return super.method_25402(click, doubled);
    }

    /**
     * Releasing the left button ends any drag; other buttons are forwarded without touching drag
     * state.
     */
    public boolean method_25406(class_11909 click) {
        if (click.method_74245() == 0) {
            this.dragging = false;
        }
        return super.method_25406(click);
    }

    /**
     * Scrolling only affects the list area. Wheel up moves one row toward older messages, capped
     * at maxScrollOffset(); wheel down moves back toward the newest, floored at 0. A zero vertical
     * amount inside the list falls through to the base class.
     */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int listX = this.popupX + 10;
        int listY = this.popupY + 55;
        int listW = POPUP_WIDTH - 20;
        int listH = 114;
        if (this.isInside(mouseX, mouseY, listX, listY, listW, listH)) {
            if (verticalAmount > 0.0) {
                this.scrollOffset = Math.min(this.maxScrollOffset(), this.scrollOffset + 1);
                return true;
            }
            if (verticalAmount < 0.0) {
                this.scrollOffset = Math.max(0, this.scrollOffset - 1);
                return true;
            }
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Uses GLFW key codes: 256 Escape, 259 Backspace, 258 Tab, 257 and 335 Enter and keypad Enter,
     * 86 V. Escape closes the screen even when no field is focused. The other keys act only while
     * a field has focus.
     */
    public boolean method_25404(class_11908 keyInput) {
        int keyCode = keyInput.comp_4795();
        if (keyCode == 256) {
            this.method_25419();
            return true;
        }
        if (!this.editingChannel && !this.editingMessage) {
            return super.method_25404(keyInput);
        }
        // Backspace edits whichever field is focused; on an empty buffer it is still consumed so
        // it does nothing else.
        StringBuilder target = this.editingChannel ? this.channelInput : this.messageInput;
        if (keyCode == 259) {
            if (target.length() != 0) {
                target.deleteCharAt(target.length() - 1);
            }
            return true;
        }
        if (keyCode == 258) {
            // Since exactly one flag is true at this point, flipping both moves focus to the other
            // field.
            this.editingChannel = !this.editingChannel;
            this.editingMessage = !this.editingMessage;
            return true;
        }
        // Enter mirrors the two buttons: it applies the channel when the channel field is focused,
        // otherwise it sends the draft.
        if (keyCode == 257 || keyCode == 335) {
            if (this.editingChannel) {
                UnlockGate.setChatChannel(this.channelInput.toString());
                SimpleTotemCounterClient.saveClientConfig();
                this.refreshMessages();
            } else {
                this.sendMessage();
            }
            return true;
        }
        // Paste trims the clipboard and feeds each UTF-16 unit through the character handler, so
        // pasted text gets the same printable-ASCII filter and 200-character cap as typed text.
        if (keyCode == 86 && keyInput.method_74240()) {
            String clipboard = class_310.method_1551().field_1774.method_1460();
            if (clipboard != null && !clipboard.isBlank()) {
                clipboard.trim().chars().forEach(c -> this.method_25400(new class_11905(c, 0)));
            }
            return true;
        }
        return super.method_25404(keyInput);
    }

    /**
     * Only code points 32 to 126 are accepted, and only while the focused buffer holds fewer than
     * 200 characters. Rejected characters, such as accented letters or input past the cap, are
     * passed to the base class.
     */
    public boolean method_25400(class_11905 charInput) {
        if (!this.editingChannel && !this.editingMessage) {
            return super.method_25400(charInput);
        }
        StringBuilder target = this.editingChannel ? this.channelInput : this.messageInput;
        int codePoint = charInput.comp_4793();
        if (codePoint >= 32 && codePoint < 127 && target.length() < 200) {
            target.append((char)codePoint);
            return true;
        }
        return super.method_25400(charInput);
    }

    /**
     * Closing clears the client's current screen when a client is attached; without one, nothing
     * happens.
     */
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(null);
        }
    }

    public boolean method_25421() {
        return false;
    }

    /**
     * A second call while a send is in flight returns immediately because compareAndSet fails. The
     * draft is copied before the async call, so typing during the request does not change what is
     * sent. On success, the draft is cleared and messages are refetched on the client thread. On
     * failure, or an error result, only the in-flight flag is reset and the draft is kept.
     */
    private void sendMessage() {
        if (!this.sendingMessage.compareAndSet(false, true)) {
            return;
        }
        String text = this.messageInput.toString();
        UnlockGate.sendChatMessageAsync(text).whenComplete((sent, error) -> {
            class_310 client = class_310.method_1551();
            // Without a client instance there is no thread to hop to, so only the guard is
            // released.
            if (client == null) {
                this.sendingMessage.set(false);
                return;
            }
            client.execute(() -> {
                this.sendingMessage.set(false);
                if (Boolean.TRUE.equals(sent)) {
                    this.messageInput.setLength(0);
                    this.refreshMessages();
                }
            });
        });
    }

    /**
     * The timestamp is updated even when the call is dropped because a fetch is running. A
     * completed fetch replaces the list with a copy on the client thread. A null result, such as
     * after an error, keeps the previous messages. The scroll offset is then re-clamped in case
     * the new list is shorter.
     */
    private void refreshMessages() {
        this.lastFetchMillis = System.currentTimeMillis();
        if (!this.fetchingMessages.compareAndSet(false, true)) {
            return;
        }
        UnlockGate.fetchChatMessagesAsync().whenComplete((fetched, error) -> {
            class_310 client = class_310.method_1551();
            if (client == null) {
                this.fetchingMessages.set(false);
                return;
            }
            client.execute(() -> {
                this.fetchingMessages.set(false);
                this.messages = fetched == null ? this.messages : new ArrayList<UnlockGate.ChatMessage>(fetched);
                this.scrollOffset = Math.min(this.scrollOffset, this.maxScrollOffset());
            });
        });
    }

    /**
     * Largest offset that still fills all 8 rows; for 20 messages it is 12, for 5 messages it is
     * 0.
     */
    private int maxScrollOffset() {
        return Math.max(0, this.messages.size() - MESSAGE_ROWS);
    }

    /**
     * Non-positive timestamps render as a fallback string; others are interpreted as epoch seconds
     * and formatted in the system default time zone with TIME_FORMAT.
     */
    private String formatTimestamp(long epochSeconds) {
        if (epochSeconds <= 0L) {
            return GlyphCache.r("");
        }
        Instant instant = Instant.ofEpochSecond(epochSeconds);
        return TIME_FORMAT.format(instant.atZone(ZoneId.systemDefault()));
    }

    /**
     * Edges are inclusive on all four sides, so a point exactly on x + w or y + h still counts as
     * inside.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int w, int h) {
        return mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
    }

    /**
     * Builds a filled rounded rectangle from fills: a full-height center column, two side columns
     * between the corner rows, and, for each of the r corner rows, a horizontal span whose length
     * follows a circle of radius r. The radius is capped at half the shorter side. Non-positive
     * sizes draw nothing, and r of 0 falls back to one plain fill.
     */
    private void drawRoundedRect(class_332 context, int x, int y, int width, int height, int radius, int color) {
        if (width <= 0 || height <= 0) {
            return;
        }
        int r = Math.min(radius, Math.min(width, height) / 2);
        if (r <= 0) {
            context.method_25294(x, y, x + width, y + height, color);
            return;
        }
        context.method_25294(x + r, y, x + width - r, y + height, color);
        context.method_25294(x, y + r, x + r, y + height - r, color);
        context.method_25294(x + width - r, y + r, x + width, y + height - r, color);
        for (int row = 0; row < r; ++row) {
            // For r = 4 the insets for rows 0 to 3 are 2, 3, 3 and 4, widening each corner span
            // toward the straight edge.
            int inset = (int)Math.floor(Math.sqrt(r * r - (r - 1 - row) * (r - 1 - row)));
            context.method_25294(x + r - inset - 1, y + row, x + r, y + row + 1, color);
            context.method_25294(x + width - r, y + row, x + width - r + inset + 1, y + row + 1, color);
            context.method_25294(x + r - inset - 1, y + height - 1 - row, x + r, y + height - row, color);
            context.method_25294(x + width - r, y + height - 1 - row, x + width - r + inset + 1, y + height - row, color);
        }
    }

    /**
     * Draws only a 1-pixel border: four straight edges between the corners, plus one pixel per
     * corner row at the same circular inset used by drawRoundedRect. Sizes of 2 or less draw
     * nothing.
     */
    private void drawRoundedOutline(class_332 context, int x, int y, int width, int height, int radius, int color) {
        if (width <= 2 || height <= 2) {
            return;
        }
        int r = Math.min(radius, Math.min(width, height) / 2);
        context.method_25294(x + r, y, x + width - r, y + 1, color);
        context.method_25294(x + r, y + height - 1, x + width - r, y + height, color);
        context.method_25294(x, y + r, x + 1, y + height - r, color);
        context.method_25294(x + width - 1, y + r, x + width, y + height - r, color);
        for (int row = 0; row < r; ++row) {
            int inset = (int)Math.floor(Math.sqrt(r * r - (r - 1 - row) * (r - 1 - row)));
            int l = x + r - inset - 1;
            int rr = x + width - r + inset;
            context.method_25294(l, y + row, l + 1, y + row + 1, color);
            context.method_25294(rr, y + row, rr + 1, y + row + 1, color);
            context.method_25294(l, y + height - 1 - row, l + 1, y + height - row, color);
            context.method_25294(rr, y + height - 1 - row, rr + 1, y + height - row, color);
        }
    }

    // Linear blend of two RGB colors; the alpha byte is left to the caller.
    private static int blendColor(int start, int end, float factor) {
        // Channels are taken from bits 16 to 23, 8 to 15 and 0 to 7; any alpha bits in the inputs
        // are ignored.
        int ar = start >> 16 & 0xFF;
        int ag = start >> 8 & 0xFF;
        int ab = start & 0xFF;
        int br = end >> 16 & 0xFF;
        int bg = end >> 8 & 0xFF;
        int bb = end & 0xFF;
        // Each channel is interpolated and rounded; for example, a red of 0 toward 200 with factor
        // 0.25 gives 50. Factors between 0 and 1 keep every channel within 0 to 255.
        int r = Math.round(ar + (br - ar) * factor);
        int g = Math.round(ag + (bg - ag) * factor);
        int b = Math.round(ab + (bb - ab) * factor);
        return r << 16 | g << 8 | b;
    }

    // Compares the CRC32 of a bundled resource with the expected value and aborts class loading on mismatch.
    private static void verifyChecksum(String resource, long expected) {
        try {
            // A missing resource skips the check entirely rather than failing.
            InputStream input = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
            if (input == null) {
                return;
            }
            CRC32 crc = new CRC32();
            // The stream is read in 8192-byte chunks, so the CRC covers the whole resource without
            // loading it at once.
            byte[] buffer = new byte[8192];
            while (true) {
                int read;
                if ((read = input.read(buffer)) == -1) break;
                crc.update(buffer, 0, read);
            }
            input.close();
            if (crc.getValue() != expected) {
                // Error is not a subclass of Exception, so the catch below does not intercept it;
                // it propagates out of the static initializer and class initialization fails.
                throw new Error();
            }
        }
        catch (Exception exception) {
            // I/O failures while reading end the check silently and let initialization continue.
            return;
        }
    }

    static {
        // The checksum runs before TIME_FORMAT is assigned, so on a mismatch the class never
        // finishes initializing and no instance can be created.
        KChatPopupScreen.verifyChecksum("", 4084152556L);
        TIME_FORMAT = DateTimeFormatter.ofPattern(GlyphCache.r(""));
    }
}

// Stand-in for the game's Keyboard (class_309): the clipboard (the desktop's, or kept here without one) and the
// key and char events of the window, handed to the open screen; with no screen, T opens the chat and M the
// multiplayer screen.
package net.minecraft;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;

public class class_309 {
    private final class_310 client;
    private String clipboard = "";
    private boolean skipNextChar;

    public class_309(class_310 client) {
        this.client = client;
    }

    /** getClipboard */
    public String method_1460() {
        if (!GraphicsEnvironment.isHeadless()) {
            try {
                return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
            } catch (Exception ignored) {
                return "";
            }
        }
        return this.clipboard;
    }

    /** setClipboard */
    public void method_1455(String text) {
        this.clipboard = text;
        if (!GraphicsEnvironment.isHeadless()) {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
        }
    }

    /** onKey: action 1 press, 0 release, 2 repeat */
    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        if (action == 0) {
            return;
        }
        class_437 screen = this.client.field_1755;
        if (screen != null) {
            screen.method_25404(new class_11908(key, scancode, modifiers));
            return;
        }
        if (key == 84) {
            this.client.method_1507(new class_408(""));
            this.skipNextChar = true;
        } else if (key == 77) {
            this.client.method_1507(new class_500(null));
            this.skipNextChar = true;
        }
    }

    /** onChar */
    public void method_1457(long window, int codePoint, int modifiers) {
        if (this.skipNextChar) {
            this.skipNextChar = false;
            return;
        }
        class_437 screen = this.client.field_1755;
        if (screen != null) {
            screen.method_25400(new class_11905(codePoint, modifiers));
        }
    }
}

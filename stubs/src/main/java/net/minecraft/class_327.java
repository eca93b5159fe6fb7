// Stand-in for the game's TextRenderer (class_327): every character is 6 pixels wide, lines 9 high.
package net.minecraft;

public class class_327 {
    public static final int CHAR_WIDTH = 6;
    public final int field_2000 = 9;

    /** getWidth */
    public int method_1727(String text) {
        return text == null ? 0 : text.length() * CHAR_WIDTH;
    }

    /** trimToWidth: the longest start of the text that fits the width */
    public String method_27523(String text, int width) {
        if (text == null) {
            return "";
        }
        int chars = Math.max(0, width / CHAR_WIDTH);
        return text.length() <= chars ? text : text.substring(0, chars);
    }
}

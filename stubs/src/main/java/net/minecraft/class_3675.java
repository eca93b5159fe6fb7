// Stand-in for the game's InputUtil (class_3675): GLFW key codes and their names.
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    /** InputUtil.Type */
    public enum class_307 {
        field_1668;

        /** createFromCode */
        public class_306 method_1447(int code) {
            return new class_306(code);
        }
    }

    /** InputUtil.Key */
    public static final class class_306 {
        private final int code;

        class_306(int code) {
            this.code = code;
        }

        /** getLocalizedText */
        public class_2561 method_27445() {
            return class_2561.method_43470(name(this.code));
        }
    }

    static String name(int code) {
        if (code >= 65 && code <= 90 || code >= 48 && code <= 57) {
            return String.valueOf((char) code);
        }
        if (code >= 290 && code <= 314) {
            return "F" + (code - 289);
        }
        return switch (code) {
            case 32 -> "Space";
            case 45 -> "-";
            case 256 -> "Escape";
            case 257 -> "Enter";
            case 258 -> "Tab";
            case 259 -> "Backspace";
            case 260 -> "Insert";
            case 261 -> "Delete";
            case 262 -> "Right";
            case 263 -> "Left";
            case 264 -> "Down";
            case 265 -> "Up";
            case 340 -> "Left Shift";
            case 341 -> "Left Control";
            case 342 -> "Left Alt";
            case 344 -> "Right Shift";
            case 345 -> "Right Control";
            case 346 -> "Right Alt";
            default -> "Key " + code;
        };
    }
}

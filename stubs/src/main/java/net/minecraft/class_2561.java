// Stand-in for the game's Text (class_2561): here a plain string.
package net.minecraft;

public class class_2561 {
    private final String string;

    protected class_2561(String string) {
        this.string = string == null ? "" : string;
    }

    /** Text.literal */
    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    /** Text.empty */
    public static class_2561 method_43473() {
        return new class_2561("");
    }

    public String getString() {
        return this.string;
    }

    @Override
    public String toString() {
        return this.string;
    }
}

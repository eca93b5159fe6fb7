// Stand-in for the game's Mouse (class_312): the window's cursor, button and wheel events, handed to the open screen.
package net.minecraft;

public class class_312 {
    private final class_310 client;
    private double x;
    private double y;
    private int pressedButton = -1;

    public class_312(class_310 client) {
        this.client = client;
    }

    /** onCursorPos: drags the pressed button over the open screen */
    public void method_1600(long window, double x, double y) {
        double dx = x - this.x;
        double dy = y - this.y;
        this.x = x;
        this.y = y;
        class_437 screen = this.client.field_1755;
        if (screen != null && this.pressedButton >= 0) {
            screen.method_25403(new class_11909(x, y, this.pressedButton), dx, dy);
        }
    }

    /** onMouseButton: action 1 press, 0 release */
    public void method_1601(long window, int button, int action, int modifiers) {
        class_437 screen = this.client.field_1755;
        class_11909 click = new class_11909(this.x, this.y, button);
        if (action == 1) {
            this.pressedButton = button;
            if (screen != null) {
                screen.method_25402(click, false);
            }
        } else {
            this.pressedButton = -1;
            if (screen != null) {
                screen.method_25406(click);
            }
        }
    }

    /** onMouseScroll */
    public void method_1598(long window, double horizontal, double vertical) {
        class_437 screen = this.client.field_1755;
        if (screen != null) {
            screen.method_25401(this.x, this.y, horizontal, vertical);
        }
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }
}

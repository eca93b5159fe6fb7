// Stand-in for the game's Window (class_1041): its size in GUI pixels (scale 1).
package net.minecraft;

public class class_1041 {
    private int width;
    private int height;

    public class_1041(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** getScaledWidth */
    public int method_4486() {
        return this.width;
    }

    /** getScaledHeight */
    public int method_4502() {
        return this.height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

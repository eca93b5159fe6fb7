// Stand-in for the game's KeyInput (class_11908): a GLFW key code and its modifier bits.
package net.minecraft;

public record class_11908(int comp_4795, int scancode, int modifiers) {
    /** hasShift */
    public boolean method_74239() {
        return (this.modifiers & 1) != 0;
    }

    /** hasCtrl */
    public boolean method_74240() {
        return (this.modifiers & 2) != 0;
    }
}

// Stand-in for the game's Click (class_11909): where the mouse is and which button.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int method_74245) {
}

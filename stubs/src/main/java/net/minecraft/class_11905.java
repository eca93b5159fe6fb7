// Stand-in for the game's CharInput (class_11905): one typed code point.
package net.minecraft;

public record class_11905(int comp_4793, int modifiers) {
}

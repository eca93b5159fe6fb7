// Stand-in for one of the game's incoming packet types (class_2661) that the fake freeze lets through; it carries nothing here.
package net.minecraft;

public class class_2661 implements class_2596<class_634> {
}

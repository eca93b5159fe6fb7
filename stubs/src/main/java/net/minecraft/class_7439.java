// Stand-in for one of the game's incoming packet types (class_7439) that the fake freeze lets through; it carries nothing here.
package net.minecraft;

public class class_7439 implements class_2596<class_634> {
}

// Stand-in for the game's Screen (class_437): size, client and text renderer given by setScreen, a list of
// child widgets that get clicks and keys (the focused one gets the keys), Esc closes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** init(client, width, height): called by setScreen */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        this.children.clear();
        this.focused = null;
        this.method_25426();
    }

    /** init */
    protected void method_25426() {
    }

    /** render */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : this.children) {
            child.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** mouseClicked */
    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 child : this.children) {
            if (child.method_25402(click, doubled)) {
                this.method_25395(child);
                return true;
            }
        }
        return false;
    }

    /** mouseReleased */
    public boolean method_25406(class_11909 click) {
        return false;
    }

    /** mouseDragged */
    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        return false;
    }

    /** mouseScrolled */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /** keyPressed */
    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() == 256) {
            this.method_25419();
            return true;
        }
        return this.focused != null && this.focused.method_25404(input);
    }

    /** charTyped */
    public boolean method_25400(class_11905 input) {
        return this.focused != null && this.focused.method_25400(input);
    }

    /** close */
    public void method_25419() {
        this.field_22787.method_1507(null);
    }

    /** shouldPause */
    public boolean method_25421() {
        return true;
    }

    /** addDrawableChild */
    protected <T extends class_339> T method_37063(T child) {
        this.children.add(child);
        return child;
    }

    /** setFocused */
    public void method_25395(class_339 child) {
        if (this.focused != null) {
            this.focused.setFocused(false);
        }
        this.focused = child;
        if (child != null) {
            child.setFocused(true);
        }
    }

    /** getTextRenderer */
    public class_327 method_64506() {
        return this.field_22793;
    }
}

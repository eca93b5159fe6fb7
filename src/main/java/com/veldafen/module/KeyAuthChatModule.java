package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class KeyAuthChatModule extends Module {
    @Environment(EnvType.CLIENT)
    public enum PopupCorner {
        TOP_LEFT("Top left"), TOP_RIGHT("Top right"), BOTTOM_LEFT("Bottom left"), BOTTOM_RIGHT("Bottom right");

        private final String label;

        PopupCorner(String label) { this.label = label; }

        public String label() { return this.label; }
    }

    private boolean autoPull = true;
    private boolean popupsEnabled = true;
    private PopupCorner popupCorner = PopupCorner.TOP_RIGHT;

    public KeyAuthChatModule() { super(Category.CLIENT); }

    public boolean isAutoPull() { return this.autoPull; }
    public void toggleAutoPull() { this.autoPull = !this.autoPull; }
    public boolean isPopupsEnabled() { return this.popupsEnabled; }
    public void togglePopupsEnabled() { this.popupsEnabled = !this.popupsEnabled; }
    public PopupCorner getPopupCorner() { return this.popupCorner; }

    public void cyclePopupCorner() {
        PopupCorner[] all = PopupCorner.values();
        this.popupCorner = all[(this.popupCorner.ordinal() + 1) % all.length];
    }
}

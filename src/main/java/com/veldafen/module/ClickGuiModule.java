package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ClickGuiModule extends Module {
    private static final String[] MODES = {"Sleek", "Minimalist", "External"};
    private int mode;
    private int openKeyCode = 344;
    private boolean openBindMouse;
    private int panelOffsetX;
    private int panelOffsetY;

    public ClickGuiModule() { super(Category.CLIENT); }
    public void cycleMode() { this.mode = (this.mode + 1) % MODES.length; }
    public String modeLabel() { return MODES[this.mode]; }
    public boolean isMinimalistMode() { return this.mode == 1; }
    public boolean isExternalMode() { return this.mode == 2; }
    public int getOpenKeyCode() { return this.openKeyCode; }
    public boolean isOpenBindMouse() { return this.openBindMouse; }

    public void setOpenKeyCode(int keyCode) {
        this.openKeyCode = keyCode;
        this.openBindMouse = false;
    }

    public void setOpenMouseButton(int button) {
        this.openKeyCode = button;
        this.openBindMouse = true;
    }

    public int getPanelOffsetX() { return this.panelOffsetX; }
    public int getPanelOffsetY() { return this.panelOffsetY; }

    public void setPanelOffset(int x, int y) {
        this.panelOffsetX = x;
        this.panelOffsetY = y;
    }
}

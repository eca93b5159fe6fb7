package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TotemCounterModule extends Module {
    private boolean showHudCounter = true;
    private boolean showInTab;
    private boolean resetOnSelfDeath = true;
    private boolean resetOnTargetDeath = true;
    private boolean resetOnTargetLeave;
    private int resetKeyCode = -1;
    private boolean resetKeyMouse;

    public TotemCounterModule() { super(Category.RENDER); }

    public boolean isShowHudCounter() { return this.showHudCounter; }
    public void toggleShowHudCounter() { this.showHudCounter = !this.showHudCounter; }
    public boolean isShowInTab() { return this.showInTab; }
    public void toggleShowInTab() { this.showInTab = !this.showInTab; }
    public boolean isResetOnSelfDeath() { return this.resetOnSelfDeath; }
    public void toggleResetOnSelfDeath() { this.resetOnSelfDeath = !this.resetOnSelfDeath; }
    public boolean isResetOnTargetDeath() { return this.resetOnTargetDeath; }
    public void toggleResetOnTargetDeath() { this.resetOnTargetDeath = !this.resetOnTargetDeath; }
    public boolean isResetOnTargetLeave() { return this.resetOnTargetLeave; }
    public void toggleResetOnTargetLeave() { this.resetOnTargetLeave = !this.resetOnTargetLeave; }
    public int getResetKeyCode() { return this.resetKeyCode; }
    public boolean isResetKeyMouse() { return this.resetKeyMouse; }
    public void setResetKeyCode(int keyCode) { this.resetKeyCode = keyCode; this.resetKeyMouse = false; }
    public void setResetMouseButton(int button) { this.resetKeyCode = button; this.resetKeyMouse = true; }
}

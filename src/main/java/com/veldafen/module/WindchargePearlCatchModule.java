package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class WindchargePearlCatchModule extends HoldBindModule {
    private boolean autoMode;
    private int autoTriggerDelayMs = 1000;
    private boolean swapBack = true;
    private boolean highHeight;
    private int highDelayMs = 500;
    private int lowDelayMs = 100;
    private int lookSmoothnessMs = 100;

    public WindchargePearlCatchModule() { super(Category.MOVEMENT); }

    public String getModeLabel() { return this.autoMode ? "Auto" : "Manual"; }
    public boolean isAutoMode() { return this.autoMode; }
    public void cycleModeForward() { this.autoMode = !this.autoMode; }
    public void cycleModeBackward() { this.autoMode = !this.autoMode; }
    public int getAutoTriggerDelayMs() { return this.autoTriggerDelayMs; }
    public void setAutoTriggerDelayMs(int value) { this.autoTriggerDelayMs = Math.max(200, Math.min(5000, value)); }
    public boolean isSwapBack() { return this.swapBack; }
    public void toggleSwapBack() { this.swapBack = !this.swapBack; }
    public String getHeightTypeLabel() { return this.highHeight ? "High" : "Low"; }
    public boolean isHighHeight() { return this.highHeight; }
    public void cycleHeightType() { this.highHeight = !this.highHeight; }
    public int getHighDelayMs() { return this.highDelayMs; }
    public void setHighDelayMs(int value) { this.highDelayMs = Math.max(0, Math.min(2000, value)); }
    public int getLowDelayMs() { return this.lowDelayMs; }
    public void setLowDelayMs(int value) { this.lowDelayMs = Math.max(0, Math.min(500, value)); }
    public int getLookSmoothnessMs() { return this.lookSmoothnessMs; }
    public void setLookSmoothnessMs(int value) { this.lookSmoothnessMs = Math.max(0, Math.min(500, value)); }
}

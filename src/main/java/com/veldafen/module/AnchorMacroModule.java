package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AnchorMacroModule extends Module {
    private int minDelayMs = 50;
    private int maxDelayMs = 100;
    private boolean safePlace = true;
    private boolean onlyOwnAnchors;
    private boolean stopOnKill;
    private boolean anchorRequiresRmb;

    public AnchorMacroModule() { super(Category.COMBAT); }
    public int getMinDelayMs() { return this.minDelayMs; }
    public void setMinDelayMs(int value) { this.minDelayMs = Math.max(0, Math.min(500, value)); }
    public int getMaxDelayMs() { return this.maxDelayMs; }
    public void setMaxDelayMs(int value) { this.maxDelayMs = Math.max(0, Math.min(500, value)); }
    public boolean isSafePlace() { return this.safePlace; }
    public void toggleSafePlace() { this.safePlace = !this.safePlace; }
    public boolean isOnlyOwnAnchors() { return this.onlyOwnAnchors; }
    public void toggleOnlyOwnAnchors() { this.onlyOwnAnchors = !this.onlyOwnAnchors; }
    public boolean isStopOnKill() { return this.stopOnKill; }
    public void toggleStopOnKill() { this.stopOnKill = !this.stopOnKill; }
    public boolean isAnchorRequiresRmb() { return this.anchorRequiresRmb; }
    public void toggleAnchorRequiresRmb() { this.anchorRequiresRmb = !this.anchorRequiresRmb; }
}

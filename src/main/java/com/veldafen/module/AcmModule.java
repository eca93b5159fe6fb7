package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AcmModule extends HoldBindModule {
    private static final String[] MODES = {"Normal", "Fast"};
    private static final int[] DELAYS = {0, 25, 50, 75, 100, 150, 200};
    private int mode;
    private int obsidianDelayMs = 50;
    private int obsidianSwapDelayMs = 50;
    private int leftClickCps = 20;
    private int rightClickCps = 20;
    private int crystalSwapDelayMs = 50;
    private boolean stopOnKill;
    private boolean swordRmbMode;

    public AcmModule() { super(Category.COMBAT); }
    public String getModeLabel() { return MODES[this.mode]; }
    public void cycleModeForward() { this.mode = (this.mode + 1) % MODES.length; }
    public void cycleModeBackward() { this.mode = Math.floorMod(this.mode - 1, MODES.length); }
    public int getObsidianDelayMs() { return this.obsidianDelayMs; }
    public void cycleObsidianDelayForward() { this.obsidianDelayMs = Cycle.next(DELAYS, this.obsidianDelayMs, 1); }
    public void cycleObsidianDelayBackward() { this.obsidianDelayMs = Cycle.next(DELAYS, this.obsidianDelayMs, -1); }
    public int getObsidianSwapDelayMs() { return this.obsidianSwapDelayMs; }
    public void cycleObsidianSwapDelayForward() { this.obsidianSwapDelayMs = Cycle.next(DELAYS, this.obsidianSwapDelayMs, 1); }
    public void cycleObsidianSwapDelayBackward() { this.obsidianSwapDelayMs = Cycle.next(DELAYS, this.obsidianSwapDelayMs, -1); }
    public int getLeftClickCps() { return this.leftClickCps; }
    public void setLeftClickCps(int value) { this.leftClickCps = Math.max(1, Math.min(120, value)); }
    public int getRightClickCps() { return this.rightClickCps; }
    public void setRightClickCps(int value) { this.rightClickCps = Math.max(1, Math.min(120, value)); }
    public int getCrystalSwapDelayMs() { return this.crystalSwapDelayMs; }
    public void cycleCrystalSwapDelayForward() { this.crystalSwapDelayMs = Cycle.next(DELAYS, this.crystalSwapDelayMs, 1); }
    public void cycleCrystalSwapDelayBackward() { this.crystalSwapDelayMs = Cycle.next(DELAYS, this.crystalSwapDelayMs, -1); }
    public boolean isStopOnKill() { return this.stopOnKill; }
    public void toggleStopOnKill() { this.stopOnKill = !this.stopOnKill; }
    public boolean isSwordRmbMode() { return this.swordRmbMode; }
    public void toggleSwordRmbMode() { this.swordRmbMode = !this.swordRmbMode; }
}

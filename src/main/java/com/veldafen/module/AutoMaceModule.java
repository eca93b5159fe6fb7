package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AutoMaceModule extends HoldBindModule {
    private static final int[] AIM_POINTS = {0, 1};
    private static final int[] RANGE_EXTRAS = {0, 1, 2, 3};
    private static final int[] RANGES = {3, 4, 5, 6};
    private static final int[] DELAYS = {0, 25, 50, 75, 100, 150, 200};
    private boolean autoLook = true;
    private int aimPointMode;
    private boolean stunSlam;
    private boolean elytraSwap;
    private int elytraSwapRangeExtra = 1;
    private boolean spearReach;
    private boolean swordSwap;
    private boolean alwaysOn;
    private boolean playerOnly = true;
    private boolean swapBackToOriginal = true;
    private int aimSensitivity = 100;
    private int rangeBlocks = 4;
    private int axeDelayMs = 50;
    private int maceDelayMs = 50;

    public AutoMaceModule() { super(Category.COMBAT); }
    public boolean isAutoLook() { return this.autoLook; }
    public void toggleAutoLook() { this.autoLook = !this.autoLook; }
    public int getAimPointMode() { return this.aimPointMode; }
    public void cycleAimPointModeForward() { this.aimPointMode = Cycle.next(AIM_POINTS, this.aimPointMode, 1); }
    public void cycleAimPointModeBackward() { this.aimPointMode = Cycle.next(AIM_POINTS, this.aimPointMode, -1); }
    public boolean isStunSlam() { return this.stunSlam; }
    public void toggleStunSlam() { this.stunSlam = !this.stunSlam; }
    public boolean isElytraSwap() { return this.elytraSwap; }
    public void toggleElytraSwap() { this.elytraSwap = !this.elytraSwap; }
    public int getElytraSwapRangeExtra() { return this.elytraSwapRangeExtra; }
    public void cycleElytraSwapRangeExtraForward() { this.elytraSwapRangeExtra = Cycle.next(RANGE_EXTRAS, this.elytraSwapRangeExtra, 1); }
    public void cycleElytraSwapRangeExtraBackward() { this.elytraSwapRangeExtra = Cycle.next(RANGE_EXTRAS, this.elytraSwapRangeExtra, -1); }
    public boolean isSpearReach() { return this.spearReach; }
    public void toggleSpearReach() { this.spearReach = !this.spearReach; }
    public boolean isSwordSwap() { return this.swordSwap; }
    public void toggleSwordSwap() { this.swordSwap = !this.swordSwap; }
    public boolean isAlwaysOn() { return this.alwaysOn; }
    public void toggleAlwaysOn() { this.alwaysOn = !this.alwaysOn; }
    public boolean isPlayerOnly() { return this.playerOnly; }
    public void togglePlayerOnly() { this.playerOnly = !this.playerOnly; }
    public boolean isSwapBackToOriginal() { return this.swapBackToOriginal; }
    public void toggleSwapBackToOriginal() { this.swapBackToOriginal = !this.swapBackToOriginal; }
    public int getAimSensitivity() { return this.aimSensitivity; }
    public void setAimSensitivity(int value) { this.aimSensitivity = Math.max(25, Math.min(200, value)); }
    public int getRangeBlocks() { return this.rangeBlocks; }
    public void cycleRangeForward() { this.rangeBlocks = Cycle.next(RANGES, this.rangeBlocks, 1); }
    public void cycleRangeBackward() { this.rangeBlocks = Cycle.next(RANGES, this.rangeBlocks, -1); }
    public int getAxeDelayMs() { return this.axeDelayMs; }
    public void cycleAxeDelayForward() { this.axeDelayMs = Cycle.next(DELAYS, this.axeDelayMs, 1); }
    public void cycleAxeDelayBackward() { this.axeDelayMs = Cycle.next(DELAYS, this.axeDelayMs, -1); }
    public int getMaceDelayMs() { return this.maceDelayMs; }
    public void cycleMaceDelayForward() { this.maceDelayMs = Cycle.next(DELAYS, this.maceDelayMs, 1); }
    public void cycleMaceDelayBackward() { this.maceDelayMs = Cycle.next(DELAYS, this.maceDelayMs, -1); }
}

package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AimModule extends HoldBindModule {
    private static final int[] RANGES = {3, 4, 5, 6, 7, 8};
    private static final int[] SENSITIVITIES = {25, 50, 75, 100, 125, 150, 200};
    private static final String[] SORT_MODES = {"Distance", "Health", "Angle"};
    private static final String[] AIM_MODES = {"Smooth", "Snap"};
    private boolean alwaysOn;
    private int rangeBlocks = 6;
    private int aimSensitivity = 100;
    private int angleDegrees = 90;
    private boolean notThroughWalls = true;
    private int sortMode;
    private int aimMode;

    public AimModule() { super(Category.COMBAT); }
    public boolean isAlwaysOn() { return this.alwaysOn; }
    public void toggleAlwaysOn() { this.alwaysOn = !this.alwaysOn; }
    public int getRangeBlocks() { return this.rangeBlocks; }
    public void cycleRangeForward() { this.rangeBlocks = Cycle.next(RANGES, this.rangeBlocks, 1); }
    public void cycleRangeBackward() { this.rangeBlocks = Cycle.next(RANGES, this.rangeBlocks, -1); }
    public int getAimSensitivity() { return this.aimSensitivity; }
    public void cycleAimSensitivityForward() { this.aimSensitivity = Cycle.next(SENSITIVITIES, this.aimSensitivity, 1); }
    public void cycleAimSensitivityBackward() { this.aimSensitivity = Cycle.next(SENSITIVITIES, this.aimSensitivity, -1); }
    public int getAngleDegrees() { return this.angleDegrees; }
    public void setAngleDegrees(int value) { this.angleDegrees = Math.max(5, Math.min(180, value)); }
    public boolean isNotThroughWalls() { return this.notThroughWalls; }
    public void toggleNotThroughWalls() { this.notThroughWalls = !this.notThroughWalls; }
    public String getSortModeLabel() { return SORT_MODES[this.sortMode]; }
    public void cycleSortModeForward() { this.sortMode = (this.sortMode + 1) % SORT_MODES.length; }
    public void cycleSortModeBackward() { this.sortMode = Math.floorMod(this.sortMode - 1, SORT_MODES.length); }
    public String getAimModeLabel() { return AIM_MODES[this.aimMode]; }
    public void cycleAimModeForward() { this.aimMode = (this.aimMode + 1) % AIM_MODES.length; }
    public void cycleAimModeBackward() { this.aimMode = Math.floorMod(this.aimMode - 1, AIM_MODES.length); }
}

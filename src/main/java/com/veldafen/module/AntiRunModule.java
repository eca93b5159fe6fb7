package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AntiRunModule extends Module {
    private static final int[] TURNS = {45, 90, 135, 180};
    private static final int[] TURN_BACK_TICKS = {1, 2, 3, 4, 5, 10};
    private static final int[] TICKS = {0, 1, 2, 3, 4, 5};
    private static final int[] RANGES = {3, 4, 5, 6};
    private static final int[] HIT_DELAYS = {0, 50, 100, 150, 200, 250};
    private int turnDegrees = 180;
    private int turnBackTicks = 3;
    private int turnSmoothing = 2;
    private int rangeBlocks = 4;
    private int hitDelayMs = 100;
    private boolean aim = true;
    private boolean trigger;
    private boolean rageMode;

    public AntiRunModule() { super(Category.COMBAT); }
    public int getTurnDegrees() { return this.turnDegrees; }
    public void cycleTurnDegreesForward() { this.turnDegrees = Cycle.next(TURNS, this.turnDegrees, 1); }
    public void cycleTurnDegreesBackward() { this.turnDegrees = Cycle.next(TURNS, this.turnDegrees, -1); }
    public int getTurnBackTicks() { return this.turnBackTicks; }
    public void cycleTurnBackTicksForward() { this.turnBackTicks = Cycle.next(TURN_BACK_TICKS, this.turnBackTicks, 1); }
    public void cycleTurnBackTicksBackward() { this.turnBackTicks = Cycle.next(TURN_BACK_TICKS, this.turnBackTicks, -1); }
    public int getTurnSmoothing() { return this.turnSmoothing; }
    public void cycleTurnSmoothingForward() { this.turnSmoothing = Cycle.next(TICKS, this.turnSmoothing, 1); }
    public void cycleTurnSmoothingBackward() { this.turnSmoothing = Cycle.next(TICKS, this.turnSmoothing, -1); }
    public int getRangeBlocks() { return this.rangeBlocks; }
    public void cycleRangeForward() { this.rangeBlocks = Cycle.next(RANGES, this.rangeBlocks, 1); }
    public void cycleRangeBackward() { this.rangeBlocks = Cycle.next(RANGES, this.rangeBlocks, -1); }
    public int getHitDelayMs() { return this.hitDelayMs; }
    public void cycleHitDelayForward() { this.hitDelayMs = Cycle.next(HIT_DELAYS, this.hitDelayMs, 1); }
    public void cycleHitDelayBackward() { this.hitDelayMs = Cycle.next(HIT_DELAYS, this.hitDelayMs, -1); }
    public boolean isAim() { return this.aim; }
    public void toggleAim() { this.aim = !this.aim; }
    public boolean isTrigger() { return this.trigger; }
    public void toggleTrigger() { this.trigger = !this.trigger; }
    public boolean isRageMode() { return this.rageMode; }
    public void toggleRageMode() { this.rageMode = !this.rageMode; }
}

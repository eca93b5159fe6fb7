package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TotemModule extends Module {
    private static final int[] SLOTS = {1, 2, 3, 4, 5, 6, 7, 8, 9};
    private static final int[] MOVE_DELAYS = {0, 25, 50, 75, 100, 150, 200, 300};
    private static final int[] RADII = {3, 4, 5, 6, 8, 10};
    private int targetHotbarSlot = 9;
    private int moveDelayMs = 50;
    private boolean dhandOnPop = true;
    private boolean dualHand;
    private int dualHandDelayMs = 100;
    private boolean doubleHandOnCrystal;
    private int crystalRadius = 5;

    public TotemModule() { super(Category.COMBAT); }

    public int getTargetHotbarSlot() { return this.targetHotbarSlot; }
    public void cycleTargetHotbarSlot() { this.targetHotbarSlot = Cycle.next(SLOTS, this.targetHotbarSlot, 1); }
    public void cycleTargetHotbarSlotBackward() { this.targetHotbarSlot = Cycle.next(SLOTS, this.targetHotbarSlot, -1); }
    public int getMoveDelayMs() { return this.moveDelayMs; }
    public void cycleMoveDelayForward() { this.moveDelayMs = Cycle.next(MOVE_DELAYS, this.moveDelayMs, 1); }
    public void cycleMoveDelayBackward() { this.moveDelayMs = Cycle.next(MOVE_DELAYS, this.moveDelayMs, -1); }
    public boolean isDhandOnPop() { return this.dhandOnPop; }
    public void toggleDhandOnPop() { this.dhandOnPop = !this.dhandOnPop; }
    public boolean isDualHand() { return this.dualHand; }
    public void toggleDualHand() { this.dualHand = !this.dualHand; }
    public int getDualHandDelayMs() { return this.dualHandDelayMs; }
    public void setDualHandDelayMs(int value) { this.dualHandDelayMs = Math.max(0, Math.min(1000, value)); }
    public boolean isDoubleHandOnCrystal() { return this.doubleHandOnCrystal; }
    public void toggleDoubleHandOnCrystal() { this.doubleHandOnCrystal = !this.doubleHandOnCrystal; }
    public int getCrystalRadius() { return this.crystalRadius; }
    public void cycleCrystalRadiusForward() { this.crystalRadius = Cycle.next(RADII, this.crystalRadius, 1); }
    public void cycleCrystalRadiusBackward() { this.crystalRadius = Cycle.next(RADII, this.crystalRadius, -1); }
}

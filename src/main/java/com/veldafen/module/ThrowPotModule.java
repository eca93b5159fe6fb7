package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ThrowPotModule extends HoldBindModule {
    private static final int[] DELAYS = {0, 50, 100, 150, 200, 300, 500};
    private boolean swapBack = true;
    private int swapBackDelayMs = 100;

    public ThrowPotModule() { super(Category.COMBAT); }

    public boolean isSwapBack() { return this.swapBack; }
    public void toggleSwapBack() { this.swapBack = !this.swapBack; }
    public int getSwapBackDelayMs() { return this.swapBackDelayMs; }
    public void cycleSwapBackDelayForward() { this.swapBackDelayMs = Cycle.next(DELAYS, this.swapBackDelayMs, 1); }
    public void cycleSwapBackDelayBackward() { this.swapBackDelayMs = Cycle.next(DELAYS, this.swapBackDelayMs, -1); }
}

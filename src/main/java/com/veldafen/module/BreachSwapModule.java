package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BreachSwapModule extends Module {
    private static final int[] TICKS = {0, 1, 2, 3, 4, 5};
    private boolean swapBack = true;
    private int swapBackDelayTicks = 1;

    public BreachSwapModule() { super(Category.COMBAT); }
    public boolean isSwapBack() { return this.swapBack; }
    public void toggleSwapBack() { this.swapBack = !this.swapBack; }
    public int getSwapBackDelayTicks() { return this.swapBackDelayTicks; }
    public void cycleSwapBackDelayTicks() { this.swapBackDelayTicks = Cycle.next(TICKS, this.swapBackDelayTicks, 1); }
}

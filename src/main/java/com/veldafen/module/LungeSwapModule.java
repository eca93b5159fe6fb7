package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class LungeSwapModule extends HoldBindModule {
    private static final int[] DELAY_TICKS = {0, 1, 2, 3, 4, 5};
    private boolean swapBack = true;
    private int swapBackDelayTicks = 1;
    private boolean superLunge;
    private boolean preSwap;

    public LungeSwapModule() { super(Category.COMBAT); }

    public boolean isSwapBack() { return this.swapBack; }
    public void toggleSwapBack() { this.swapBack = !this.swapBack; }
    public int getSwapBackDelayTicks() { return this.swapBackDelayTicks; }
    public void cycleSwapBackDelayTicks() { this.swapBackDelayTicks = Cycle.next(DELAY_TICKS, this.swapBackDelayTicks, 1); }
    public boolean isSuperLunge() { return this.superLunge; }
    public void toggleSuperLunge() { this.superLunge = !this.superLunge; }
    public boolean isPreSwap() { return this.preSwap; }
    public void togglePreSwap() { this.preSwap = !this.preSwap; }
}

package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class LagModule extends Module {
    private static final int[] LAG_VALUES = {50, 100, 150, 200, 300, 500, 750, 1000};
    private int lagMs = 200;

    public LagModule() { super(Category.PLAYER); }

    public int getLagMs() { return this.lagMs; }
    public void cycleLagForward() { this.lagMs = Cycle.next(LAG_VALUES, this.lagMs, 1); }
    public void cycleLagBackward() { this.lagMs = Cycle.next(LAG_VALUES, this.lagMs, -1); }
}

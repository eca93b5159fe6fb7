package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PearlInformerModule extends Module {
    private static final int[] SCALES = {50, 75, 100, 125, 150, 200};
    private boolean excludeSelf = true;
    private int scalePercent = 100;

    public PearlInformerModule() { super(Category.RENDER); }

    public boolean isExcludeSelf() { return this.excludeSelf; }
    public void toggleExcludeSelf() { this.excludeSelf = !this.excludeSelf; }
    public int getScalePercent() { return this.scalePercent; }
    public void cycleScaleForward() { this.scalePercent = Cycle.next(SCALES, this.scalePercent, 1); }
    public void cycleScaleBackward() { this.scalePercent = Cycle.next(SCALES, this.scalePercent, -1); }
}

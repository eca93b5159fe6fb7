package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class NameTagModule extends Module {
    private static final int[] SCALES = {50, 75, 100, 125, 150, 200};
    private boolean showHealth = true;
    private boolean showDistance = true;
    private boolean showArmorDurability;
    private int nametagScalePercent = 100;
    private boolean showPopCount = true;
    private boolean externalMode;

    public NameTagModule() { super(Category.RENDER); }

    public boolean isShowHealth() { return this.showHealth; }
    public void toggleShowHealth() { this.showHealth = !this.showHealth; }
    public boolean isShowDistance() { return this.showDistance; }
    public void toggleShowDistance() { this.showDistance = !this.showDistance; }
    public boolean isShowArmorDurability() { return this.showArmorDurability; }
    public void toggleShowArmorDurability() { this.showArmorDurability = !this.showArmorDurability; }
    public int getNametagScalePercent() { return this.nametagScalePercent; }
    public void cycleNametagScaleForward() { this.nametagScalePercent = Cycle.next(SCALES, this.nametagScalePercent, 1); }
    public void cycleNametagScaleBackward() { this.nametagScalePercent = Cycle.next(SCALES, this.nametagScalePercent, -1); }
    public boolean isShowPopCount() { return this.showPopCount; }
    public void toggleShowPopCount() { this.showPopCount = !this.showPopCount; }
    public boolean isExternalMode() { return this.externalMode; }
    public void toggleExternalMode() { this.externalMode = !this.externalMode; }
}

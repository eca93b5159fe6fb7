package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class SpyModule extends Module {
    private int speedPercent = 100;

    public SpyModule() { super(Category.RENDER); }

    public int getSpeedPercent() { return this.speedPercent; }
    public void setSpeedPercent(int value) { this.speedPercent = Math.max(25, Math.min(400, value)); }
}

package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FastPlaceModule extends Module {
    private int cps = 20;

    public FastPlaceModule() { super(Category.PLAYER); }
    public int getCps() { return this.cps; }
    // The screen's slider spans 20..20.
    public void setCps(int value) { this.cps = Math.max(20, Math.min(20, value)); }
}

package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class JumpModule extends Module {
    private int chancePercent = 100;

    public JumpModule() { super(Category.MOVEMENT); }
    public int getChancePercent() { return this.chancePercent; }
    public void setChancePercent(int value) { this.chancePercent = Math.max(0, Math.min(100, value)); }
}

package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PearlModule extends HoldBindModule {
    private boolean swapBack = true;

    public PearlModule() { super(Category.PLAYER); }

    public boolean isSwapBack() { return this.swapBack; }
    public void toggleSwapBack() { this.swapBack = !this.swapBack; }
}

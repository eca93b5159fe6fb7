package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FakeFreezeModule extends Module {
    public FakeFreezeModule() { super(Category.PLAYER); }
}

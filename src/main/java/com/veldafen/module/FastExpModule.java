package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FastExpModule extends HoldBindModule {
    public FastExpModule() { super(Category.PLAYER); }
}

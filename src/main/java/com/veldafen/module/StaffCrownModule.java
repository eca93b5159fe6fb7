package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class StaffCrownModule extends Module {
    public StaffCrownModule() { super(Category.RENDER); }
}

package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class InputTypeModule extends Module {
    private static final String[] MODES = {"Legit", "Packet"};
    private int mode;

    public InputTypeModule() { super(Category.CLIENT); }
    public String getModeLabel() { return MODES[this.mode]; }
    public void cycleMode() { this.mode = (this.mode + 1) % MODES.length; }
}

package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class NameProtectorModule extends Module {
    private String displayName = "Player";
    private boolean showClientFakeNames;

    public NameProtectorModule() { super(Category.CLIENT); }

    public String getDisplayName() { return this.displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public boolean isShowClientFakeNames() { return this.showClientFakeNames; }
    public void toggleShowClientFakeNames() { this.showClientFakeNames = !this.showClientFakeNames; }
}

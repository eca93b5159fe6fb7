package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class MaceKillModule extends Module {
    private float height = 10.0f;
    private float slamSpeed = 3.0f;

    public MaceKillModule() { super(Category.COMBAT); }

    public float getHeight() { return this.height; }
    public void setHeight(float height) { this.height = height; }
    public float getSlamSpeed() { return this.slamSpeed; }
    public void setSlamSpeed(float slamSpeed) { this.slamSpeed = slamSpeed; }
}

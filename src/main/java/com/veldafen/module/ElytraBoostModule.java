package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ElytraBoostModule extends Module {
    private float boostSpeed = 1.5f;
    private int bindKeyCode = -1;
    private boolean bindMouse;

    public ElytraBoostModule() { super(Category.MOVEMENT); }
    public float getBoostSpeed() { return this.boostSpeed; }
    public void setBoostSpeed(float speed) { this.boostSpeed = speed; }
    public int getBindKeyCode() { return this.bindKeyCode; }
    public boolean isBindMouse() { return this.bindMouse; }

    public void setBindKeyCode(int keyCode) {
        this.bindKeyCode = keyCode;
        this.bindMouse = false;
    }

    public void setBindMouseButton(int button) {
        this.bindKeyCode = button;
        this.bindMouse = true;
    }
}

package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

// A module used while a key or mouse button is held.
@Environment(EnvType.CLIENT)
public abstract class HoldBindModule extends Module {
    private int holdKeyCode = -1;
    private boolean holdBindMouse;

    protected HoldBindModule(Category category) {
        super(category);
    }

    public int getHoldKeyCode() {
        return this.holdKeyCode;
    }

    public boolean isHoldBindMouse() {
        return this.holdBindMouse;
    }

    public void setHoldKeyCode(int keyCode) {
        this.holdKeyCode = keyCode;
        this.holdBindMouse = false;
    }

    public void setHoldMouseButton(int button) {
        this.holdKeyCode = button;
        this.holdBindMouse = true;
    }
}

package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public abstract class Module {
    @Environment(EnvType.CLIENT)
    public enum Category {
        COMBAT("Combat"),
        MOVEMENT("Movement"),
        RENDER("Render"),
        PLAYER("Player"),
        CLIENT("Client");

        private final String label;

        Category(String label) {
            this.label = label;
        }

        public String getLabel() {
            return this.label;
        }
    }

    private final transient String name;
    private final transient Category category;
    private boolean enabled;
    private int toggleKeyCode = -1;
    private boolean toggleBindMouse;

    protected Module(Category category) {
        this.name = getClass().getSimpleName().replaceFirst("Module$", "");
        this.category = category;
    }

    public String getName() {
        return this.name;
    }

    public Category getCategory() {
        return this.category;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void toggle() {
        this.enabled = !this.enabled;
    }

    public int getToggleKeyCode() {
        return this.toggleKeyCode;
    }

    public boolean isToggleBindMouse() {
        return this.toggleBindMouse;
    }

    public void setToggleKeyCode(int keyCode) {
        this.toggleKeyCode = keyCode;
        this.toggleBindMouse = false;
    }

    public void setToggleMouseButton(int button) {
        this.toggleKeyCode = button;
        this.toggleBindMouse = true;
    }

    public void clearToggleBind() {
        this.toggleKeyCode = -1;
        this.toggleBindMouse = false;
    }
}

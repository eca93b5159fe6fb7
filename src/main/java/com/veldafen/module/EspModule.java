package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class EspModule extends Module {
    private static final String[] MODES = {"Box", "Outline", "Glow"};
    private static final String[] QUALITIES = {"Low", "Medium", "High"};
    private static final String[] BACKENDS = {"OpenGL", "Software"};
    private int mode;
    private int quality3d = 2;
    private int externalQuality = 1;
    private int red;
    private int green = 170;
    private int blue = 255;
    private int friendRed;
    private int friendGreen = 255;
    private int friendBlue;
    private int enemyRed = 255;
    private int enemyGreen;
    private int enemyBlue;
    private boolean rainbow;
    private boolean filled;
    private boolean vsync = true;
    private boolean externalEsp;
    private int externalBackend;

    public EspModule() { super(Category.RENDER); }
    public String getModeLabel() { return MODES[this.mode]; }
    public void cycleModeForward() { this.mode = (this.mode + 1) % MODES.length; }
    public void cycleModeBackward() { this.mode = Math.floorMod(this.mode - 1, MODES.length); }
    public String get3dQualityLabel() { return QUALITIES[this.quality3d]; }
    public void cycle3dQualityForward() { this.quality3d = (this.quality3d + 1) % QUALITIES.length; }
    public void cycle3dQualityBackward() { this.quality3d = Math.floorMod(this.quality3d - 1, QUALITIES.length); }
    public String getExternalQualityLabel() { return QUALITIES[this.externalQuality]; }
    public void cycleExternalQualityForward() { this.externalQuality = (this.externalQuality + 1) % QUALITIES.length; }
    public void cycleExternalQualityBackward() { this.externalQuality = Math.floorMod(this.externalQuality - 1, QUALITIES.length); }
    public int getRed() { return this.red; }
    public void setRed(int value) { this.red = channel(value); }
    public int getGreen() { return this.green; }
    public void setGreen(int value) { this.green = channel(value); }
    public int getBlue() { return this.blue; }
    public void setBlue(int value) { this.blue = channel(value); }
    public int getFriendRed() { return this.friendRed; }
    public void setFriendRed(int value) { this.friendRed = channel(value); }
    public int getFriendGreen() { return this.friendGreen; }
    public void setFriendGreen(int value) { this.friendGreen = channel(value); }
    public int getFriendBlue() { return this.friendBlue; }
    public void setFriendBlue(int value) { this.friendBlue = channel(value); }
    public int getEnemyRed() { return this.enemyRed; }
    public void setEnemyRed(int value) { this.enemyRed = channel(value); }
    public int getEnemyGreen() { return this.enemyGreen; }
    public void setEnemyGreen(int value) { this.enemyGreen = channel(value); }
    public int getEnemyBlue() { return this.enemyBlue; }
    public void setEnemyBlue(int value) { this.enemyBlue = channel(value); }
    public boolean isRainbow() { return this.rainbow; }
    public void toggleRainbow() { this.rainbow = !this.rainbow; }
    public boolean isFilled() { return this.filled; }
    public void toggleFilled() { this.filled = !this.filled; }
    public boolean isVsync() { return this.vsync; }
    public void toggleVsync() { this.vsync = !this.vsync; }
    public boolean isExternalEsp() { return this.externalEsp; }
    public void toggleExternalEsp() { this.externalEsp = !this.externalEsp; }
    public String getExternalBackendLabel() { return BACKENDS[this.externalBackend]; }
    public void cycleExternalBackendForward() { this.externalBackend = (this.externalBackend + 1) % BACKENDS.length; }
    public void cycleExternalBackendBackward() { this.externalBackend = Math.floorMod(this.externalBackend - 1, BACKENDS.length); }

    public void resetFriendColor() {
        this.friendRed = 0;
        this.friendGreen = 255;
        this.friendBlue = 0;
    }

    public void resetEnemyColor() {
        this.enemyRed = 255;
        this.enemyGreen = 0;
        this.enemyBlue = 0;
    }

    private static int channel(int value) { return Math.max(0, Math.min(255, value)); }
}

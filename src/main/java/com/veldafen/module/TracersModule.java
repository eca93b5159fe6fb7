package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TracersModule extends Module {
    private static final String[] START_POSITIONS = {"Crosshair", "Bottom", "Top"};
    private static final String[] RENDER_MODES = {"In game", "External"};
    private static final String[] QUALITIES = {"Low", "Medium", "High"};
    private static final String[] BACKENDS = {"GLFW", "Swing"};
    private boolean cullBehind = true;
    private int startPosition;
    private int renderMode;
    private int externalQuality = 1;
    private boolean vsync = true;
    private int externalBackend;

    public TracersModule() { super(Category.RENDER); }

    public boolean isCullBehind() { return this.cullBehind; }
    public void toggleCullBehind() { this.cullBehind = !this.cullBehind; }
    public String getStartPositionLabel() { return START_POSITIONS[this.startPosition]; }
    public void cycleStartPositionForward() { this.startPosition = Math.floorMod(this.startPosition + 1, START_POSITIONS.length); }
    public void cycleStartPositionBackward() { this.startPosition = Math.floorMod(this.startPosition - 1, START_POSITIONS.length); }
    public String getRenderModeLabel() { return RENDER_MODES[this.renderMode]; }
    public void cycleRenderModeForward() { this.renderMode = Math.floorMod(this.renderMode + 1, RENDER_MODES.length); }
    public void cycleRenderModeBackward() { this.renderMode = Math.floorMod(this.renderMode - 1, RENDER_MODES.length); }
    public String getExternalQualityLabel() { return QUALITIES[this.externalQuality]; }
    public void cycleExternalQualityForward() { this.externalQuality = Math.floorMod(this.externalQuality + 1, QUALITIES.length); }
    public void cycleExternalQualityBackward() { this.externalQuality = Math.floorMod(this.externalQuality - 1, QUALITIES.length); }
    public boolean isVsync() { return this.vsync; }
    public void toggleVsync() { this.vsync = !this.vsync; }
    public String getExternalBackendLabel() { return BACKENDS[this.externalBackend]; }
    public void cycleExternalBackendForward() { this.externalBackend = Math.floorMod(this.externalBackend + 1, BACKENDS.length); }
    public void cycleExternalBackendBackward() { this.externalBackend = Math.floorMod(this.externalBackend - 1, BACKENDS.length); }
}

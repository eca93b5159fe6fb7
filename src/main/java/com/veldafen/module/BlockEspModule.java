package com.veldafen.module;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BlockEspModule extends Module {
    private static final int[] RANGES = {16, 32, 48, 64, 96, 128};
    private static final String[] QUALITIES = {"Low", "Medium", "High"};
    private static final String[] BACKENDS = {"OpenGL", "Software"};
    private List<String> blockIds = new ArrayList<>();
    private int rangeBlocks = 32;
    private int red = 255;
    private int green = 170;
    private int blue;
    private boolean tracers;
    private boolean vsync = true;
    private boolean externalMode;
    private int externalBackend;
    private int externalQuality = 1;

    public BlockEspModule() { super(Category.RENDER); }
    public void addBlockId(String id) { if (!this.blockIds.contains(id)) this.blockIds.add(id); }
    public void clearBlockIds() { this.blockIds.clear(); }
    public String getBlockSummary() { return this.blockIds.isEmpty() ? "none" : String.join(", ", this.blockIds); }
    public int getRangeBlocks() { return this.rangeBlocks; }
    public void cycleRangeBlocksForward() { this.rangeBlocks = Cycle.next(RANGES, this.rangeBlocks, 1); }
    public void cycleRangeBlocksBackward() { this.rangeBlocks = Cycle.next(RANGES, this.rangeBlocks, -1); }
    public int getRed() { return this.red; }
    public void setRed(int value) { this.red = channel(value); }
    public int getGreen() { return this.green; }
    public void setGreen(int value) { this.green = channel(value); }
    public int getBlue() { return this.blue; }
    public void setBlue(int value) { this.blue = channel(value); }
    public boolean isTracers() { return this.tracers; }
    public void toggleTracers() { this.tracers = !this.tracers; }
    public boolean isVsync() { return this.vsync; }
    public void toggleVsync() { this.vsync = !this.vsync; }
    public boolean isExternalMode() { return this.externalMode; }
    public void toggleExternalMode() { this.externalMode = !this.externalMode; }
    public String getExternalBackendLabel() { return BACKENDS[this.externalBackend]; }
    public void cycleExternalBackendForward() { this.externalBackend = (this.externalBackend + 1) % BACKENDS.length; }
    public void cycleExternalBackendBackward() { this.externalBackend = Math.floorMod(this.externalBackend - 1, BACKENDS.length); }
    public String getExternalQualityLabel() { return QUALITIES[this.externalQuality]; }
    public void cycleExternalQualityForward() { this.externalQuality = (this.externalQuality + 1) % QUALITIES.length; }
    public void cycleExternalQualityBackward() { this.externalQuality = Math.floorMod(this.externalQuality - 1, QUALITIES.length); }
    private static int channel(int value) { return Math.max(0, Math.min(255, value)); }
}

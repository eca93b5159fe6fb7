package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class SpacingHelperModule extends Module {
    private int minDistanceHundredths = 250;
    private int maxDistanceHundredths = 300;

    public SpacingHelperModule() { super(Category.COMBAT); }

    public int getMinDistanceHundredths() { return this.minDistanceHundredths; }
    public void setMinDistanceHundredths(int value) { this.minDistanceHundredths = Math.max(200, Math.min(400, value)); }
    public int getMaxDistanceHundredths() { return this.maxDistanceHundredths; }
    public void setMaxDistanceHundredths(int value) { this.maxDistanceHundredths = Math.max(200, Math.min(400, value)); }
    public String getMinDistanceLabel() { return blocks(this.minDistanceHundredths); }
    public String getMaxDistanceLabel() { return blocks(this.maxDistanceHundredths); }
    public String getRangeLabel() { return blocks(this.minDistanceHundredths) + " - " + blocks(this.maxDistanceHundredths); }

    private static String blocks(int hundredths) { return String.format(java.util.Locale.ROOT, "%.2f", hundredths / 100.0); }
}

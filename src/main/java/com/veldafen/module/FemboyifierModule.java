package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FemboyifierModule extends Module {
    private static final int[] STRENGTHS = {1, 2, 3, 4, 5};
    private static final String[] EAR_STYLES = {"Cat", "Fox", "Bunny"};
    private static final int[] EAR_SIZES = {50, 75, 100, 125, 150};
    private int strength = 3;
    private boolean randomFaces = true;
    private boolean extraCuteWords = true;
    private boolean preserveCaps = true;
    private int earStyle;
    private int earSizePercent = 100;
    private boolean earsVisibleToOthers;

    public FemboyifierModule() { super(Category.CLIENT); }
    public int getStrength() { return this.strength; }
    public void cycleStrengthUp() { this.strength = Cycle.next(STRENGTHS, this.strength, 1); }
    public void cycleStrengthDown() { this.strength = Cycle.next(STRENGTHS, this.strength, -1); }
    public boolean isRandomFaces() { return this.randomFaces; }
    public void toggleRandomFaces() { this.randomFaces = !this.randomFaces; }
    public boolean isExtraCuteWords() { return this.extraCuteWords; }
    public void toggleExtraCuteWords() { this.extraCuteWords = !this.extraCuteWords; }
    public boolean isPreserveCaps() { return this.preserveCaps; }
    public void togglePreserveCaps() { this.preserveCaps = !this.preserveCaps; }
    public String getEarStyle() { return EAR_STYLES[this.earStyle]; }
    public void cycleEarStyleUp() { this.earStyle = (this.earStyle + 1) % EAR_STYLES.length; }
    public void cycleEarStyleDown() { this.earStyle = Math.floorMod(this.earStyle - 1, EAR_STYLES.length); }
    public int getEarSizePercent() { return this.earSizePercent; }
    public void cycleEarSizeUp() { this.earSizePercent = Cycle.next(EAR_SIZES, this.earSizePercent, 1); }
    public void cycleEarSizeDown() { this.earSizePercent = Cycle.next(EAR_SIZES, this.earSizePercent, -1); }
    public boolean isEarsVisibleToOthers() { return this.earsVisibleToOthers; }
    public void toggleEarsVisibleToOthers() { this.earsVisibleToOthers = !this.earsVisibleToOthers; }
}

package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class DualAnchorModule extends HoldBindModule {
    private static final String[] FOLLOW_UP_MODES = {"Legit", "Fast", "Custom"};
    private static final int[] DELAYS = {0, 25, 50, 75, 100, 150, 200};
    private boolean alwaysOn;
    private boolean toggleBindMode;
    private int followUpMode;
    private int customMinDelayMs = 50;
    private int customMaxDelayMs = 100;
    private boolean stopWithoutTotem = true;
    private boolean stopNextToGlowstone;

    public DualAnchorModule() { super(Category.COMBAT); }
    public boolean isAlwaysOn() { return this.alwaysOn; }
    public void toggleAlwaysOn() { this.alwaysOn = !this.alwaysOn; }
    public boolean isToggleBindMode() { return this.toggleBindMode; }
    public void toggleToggleBindMode() { this.toggleBindMode = !this.toggleBindMode; }
    public String getFollowUpModeLabel() { return FOLLOW_UP_MODES[this.followUpMode]; }
    public void cycleFollowUpModeForward() { this.followUpMode = (this.followUpMode + 1) % FOLLOW_UP_MODES.length; }
    public void cycleFollowUpModeBackward() { this.followUpMode = Math.floorMod(this.followUpMode - 1, FOLLOW_UP_MODES.length); }
    public int getCustomMinDelayMs() { return this.customMinDelayMs; }
    public void cycleCustomMinDelayForward() { this.customMinDelayMs = Cycle.next(DELAYS, this.customMinDelayMs, 1); }
    public void cycleCustomMinDelayBackward() { this.customMinDelayMs = Cycle.next(DELAYS, this.customMinDelayMs, -1); }
    public int getCustomMaxDelayMs() { return this.customMaxDelayMs; }
    public void cycleCustomMaxDelayForward() { this.customMaxDelayMs = Cycle.next(DELAYS, this.customMaxDelayMs, 1); }
    public void cycleCustomMaxDelayBackward() { this.customMaxDelayMs = Cycle.next(DELAYS, this.customMaxDelayMs, -1); }
    public boolean isStopWithoutTotem() { return this.stopWithoutTotem; }
    public void toggleStopWithoutTotem() { this.stopWithoutTotem = !this.stopWithoutTotem; }
    public boolean isStopNextToGlowstone() { return this.stopNextToGlowstone; }
    public void toggleStopNextToGlowstone() { this.stopNextToGlowstone = !this.stopNextToGlowstone; }
}

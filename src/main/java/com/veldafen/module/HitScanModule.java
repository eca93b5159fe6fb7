package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class HitScanModule extends Module {
    private static final String[] COOLDOWN_MODES = {"Full", "Smart", "None"};
    private static final int[] REACTION_TIMES = {0, 50, 100, 150, 200, 250};
    private boolean playersOnly = true;
    private boolean requireLineOfSight = true;
    private int cooldownMode;
    private boolean critHelper;
    private int reactionTimeMs = 100;

    public HitScanModule() { super(Category.COMBAT); }
    public boolean isPlayersOnly() { return this.playersOnly; }
    public void togglePlayersOnly() { this.playersOnly = !this.playersOnly; }
    public boolean isRequireLineOfSight() { return this.requireLineOfSight; }
    public void toggleRequireLineOfSight() { this.requireLineOfSight = !this.requireLineOfSight; }
    public String getCooldownModeLabel() { return COOLDOWN_MODES[this.cooldownMode]; }
    public void cycleCooldownModeForward() { this.cooldownMode = (this.cooldownMode + 1) % COOLDOWN_MODES.length; }
    public void cycleCooldownModeBackward() { this.cooldownMode = Math.floorMod(this.cooldownMode - 1, COOLDOWN_MODES.length); }
    public boolean isCritHelper() { return this.critHelper; }
    public void toggleCritHelper() { this.critHelper = !this.critHelper; }
    public int getReactionTimeMs() { return this.reactionTimeMs; }
    public void cycleReactionTimeForward() { this.reactionTimeMs = Cycle.next(REACTION_TIMES, this.reactionTimeMs, 1); }
    public void cycleReactionTimeBackward() { this.reactionTimeMs = Cycle.next(REACTION_TIMES, this.reactionTimeMs, -1); }
}

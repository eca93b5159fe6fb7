package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ProjectilesModule extends Module {
    private boolean warnOnHitYou = true;
    private boolean highlightHitPlayers = true;

    public ProjectilesModule() { super(Category.RENDER); }

    public boolean isWarnOnHitYou() { return this.warnOnHitYou; }
    public void toggleWarnOnHitYou() { this.warnOnHitYou = !this.warnOnHitYou; }
    public boolean isHighlightHitPlayers() { return this.highlightHitPlayers; }
    public void toggleHighlightHitPlayers() { this.highlightHitPlayers = !this.highlightHitPlayers; }
}

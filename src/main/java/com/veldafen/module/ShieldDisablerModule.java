package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ShieldDisablerModule extends Module {
    private static final int[] SMOOTHNESS = {0, 10, 25, 50, 75, 100};
    private boolean stun;
    private boolean stunWeb;
    private int stunWebSmoothness = 50;
    private boolean onHit = true;
    private boolean swapBack = true;

    public ShieldDisablerModule() { super(Category.COMBAT); }

    public boolean isStun() { return this.stun; }
    public void toggleStun() { this.stun = !this.stun; }
    public boolean isStunWeb() { return this.stunWeb; }
    public void toggleStunWeb() { this.stunWeb = !this.stunWeb; }
    public int getStunWebSmoothness() { return this.stunWebSmoothness; }
    public void cycleStunWebSmoothnessForward() { this.stunWebSmoothness = Cycle.next(SMOOTHNESS, this.stunWebSmoothness, 1); }
    public void cycleStunWebSmoothnessBackward() { this.stunWebSmoothness = Cycle.next(SMOOTHNESS, this.stunWebSmoothness, -1); }
    public boolean isOnHit() { return this.onHit; }
    public void toggleOnHit() { this.onHit = !this.onHit; }
    public boolean isSwapBack() { return this.swapBack; }
    public void toggleSwapBack() { this.swapBack = !this.swapBack; }
}

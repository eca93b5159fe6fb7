package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class InstaCartModule extends Module {
    private static final int[] CHARGE_TICKS = {5, 10, 15, 20};
    private static final int[] TICKS = {0, 1, 2, 3, 4, 5};
    private boolean swapBack = true;
    private int minChargeTicks = 20;
    private int placementLeadTicks = 2;
    private int releaseDelayTicks = 1;
    private int railToCartDelayTicks = 1;
    private int activateKeyCode = -1;
    private boolean activateBindMouse;

    public InstaCartModule() { super(Category.COMBAT); }
    public boolean isSwapBack() { return this.swapBack; }
    public void toggleSwapBack() { this.swapBack = !this.swapBack; }
    public int getMinChargeTicks() { return this.minChargeTicks; }
    public void cycleMinChargeTicksForward() { this.minChargeTicks = Cycle.next(CHARGE_TICKS, this.minChargeTicks, 1); }
    public void cycleMinChargeTicksBackward() { this.minChargeTicks = Cycle.next(CHARGE_TICKS, this.minChargeTicks, -1); }
    public int getPlacementLeadTicks() { return this.placementLeadTicks; }
    public void cyclePlacementLeadTicksForward() { this.placementLeadTicks = Cycle.next(TICKS, this.placementLeadTicks, 1); }
    public void cyclePlacementLeadTicksBackward() { this.placementLeadTicks = Cycle.next(TICKS, this.placementLeadTicks, -1); }
    public int getReleaseDelayTicks() { return this.releaseDelayTicks; }
    public void cycleReleaseDelayTicksForward() { this.releaseDelayTicks = Cycle.next(TICKS, this.releaseDelayTicks, 1); }
    public void cycleReleaseDelayTicksBackward() { this.releaseDelayTicks = Cycle.next(TICKS, this.releaseDelayTicks, -1); }
    public int getRailToCartDelayTicks() { return this.railToCartDelayTicks; }
    public void cycleRailToCartDelayTicksForward() { this.railToCartDelayTicks = Cycle.next(TICKS, this.railToCartDelayTicks, 1); }
    public void cycleRailToCartDelayTicksBackward() { this.railToCartDelayTicks = Cycle.next(TICKS, this.railToCartDelayTicks, -1); }
    public int getActivateKeyCode() { return this.activateKeyCode; }
    public boolean isActivateBindMouse() { return this.activateBindMouse; }

    public void setActivateKeyCode(int keyCode) {
        this.activateKeyCode = keyCode;
        this.activateBindMouse = false;
    }

    public void setActivateMouseButton(int button) {
        this.activateKeyCode = button;
        this.activateBindMouse = true;
    }
}

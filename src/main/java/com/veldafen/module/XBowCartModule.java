package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class XBowCartModule extends Module {
    private static final int[] TICKS = {0, 1, 2, 3, 4, 5, 6, 8, 10};
    private boolean swapBack = true;
    private int railToCartDelayTicks = 1;
    private int cartToFireDelayTicks = 1;
    private int fireToShotDelayTicks = 1;
    private int activateKeyCode = -1;
    private boolean activateBindMouse;

    public XBowCartModule() { super(Category.COMBAT); }

    public boolean isSwapBack() { return this.swapBack; }
    public void toggleSwapBack() { this.swapBack = !this.swapBack; }
    public int getRailToCartDelayTicks() { return this.railToCartDelayTicks; }
    public void cycleRailToCartDelayTicksForward() { this.railToCartDelayTicks = Cycle.next(TICKS, this.railToCartDelayTicks, 1); }
    public void cycleRailToCartDelayTicksBackward() { this.railToCartDelayTicks = Cycle.next(TICKS, this.railToCartDelayTicks, -1); }
    public int getCartToFireDelayTicks() { return this.cartToFireDelayTicks; }
    public void cycleCartToFireDelayTicksForward() { this.cartToFireDelayTicks = Cycle.next(TICKS, this.cartToFireDelayTicks, 1); }
    public void cycleCartToFireDelayTicksBackward() { this.cartToFireDelayTicks = Cycle.next(TICKS, this.cartToFireDelayTicks, -1); }
    public int getFireToShotDelayTicks() { return this.fireToShotDelayTicks; }
    public void cycleFireToShotDelayTicksForward() { this.fireToShotDelayTicks = Cycle.next(TICKS, this.fireToShotDelayTicks, 1); }
    public void cycleFireToShotDelayTicksBackward() { this.fireToShotDelayTicks = Cycle.next(TICKS, this.fireToShotDelayTicks, -1); }
    public int getActivateKeyCode() { return this.activateKeyCode; }
    public boolean isActivateBindMouse() { return this.activateBindMouse; }
    public void setActivateKeyCode(int keyCode) { this.activateKeyCode = keyCode; this.activateBindMouse = false; }
    public void setActivateMouseButton(int button) { this.activateKeyCode = button; this.activateBindMouse = true; }
}

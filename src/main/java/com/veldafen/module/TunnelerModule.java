package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TunnelerModule extends Module {
    private static final int[] LOOK_SMOOTH = {0, 10, 25, 50, 75, 100};
    private static final int[] BLOCK_LIMITS = {0, 64, 128, 256, 512, 1024};
    private static final int[] INACCURACY = {0, 5, 10, 15, 20, 25};
    private static final int[] PRE_AIM_TICKS = {0, 1, 2, 3, 5, 10};
    private boolean normalTunnelMode = true;
    private boolean fastInputMode;
    private int lookSmoothPct = 50;
    private int blockLimit;
    private int inaccuracyPct = 5;
    private int preAimDelayTicks = 2;
    private int pauseKeyCode = -1;
    private boolean pauseBindMouse;
    private transient int minedBlocks;
    private transient boolean paused;

    public TunnelerModule() { super(Category.PLAYER); }

    public boolean isNormalTunnelMode() { return this.normalTunnelMode; }
    public void cycleTunnelMode() { this.normalTunnelMode = !this.normalTunnelMode; }
    public boolean isFastInputMode() { return this.fastInputMode; }
    public void cycleInputMode() { this.fastInputMode = !this.fastInputMode; }
    public int getLookSmoothPct() { return this.lookSmoothPct; }
    public void cycleLookSmoothForward() { this.lookSmoothPct = Cycle.next(LOOK_SMOOTH, this.lookSmoothPct, 1); }
    public void cycleLookSmoothBackward() { this.lookSmoothPct = Cycle.next(LOOK_SMOOTH, this.lookSmoothPct, -1); }
    public int getBlockLimit() { return this.blockLimit; }
    public void cycleBlockLimitForward() { this.blockLimit = Cycle.next(BLOCK_LIMITS, this.blockLimit, 1); }
    public void cycleBlockLimitBackward() { this.blockLimit = Cycle.next(BLOCK_LIMITS, this.blockLimit, -1); }
    public int getMinedBlocks() { return this.minedBlocks; }
    public void resetMinedBlocks() { this.minedBlocks = 0; }
    public boolean isPaused() { return this.paused; }
    public void togglePaused() { this.paused = !this.paused; }
    public int getPauseKeyCode() { return this.pauseKeyCode; }
    public boolean isPauseBindMouse() { return this.pauseBindMouse; }
    public void setPauseKeyCode(int keyCode) { this.pauseKeyCode = keyCode; this.pauseBindMouse = false; }
    public void setPauseMouseButton(int button) { this.pauseKeyCode = button; this.pauseBindMouse = true; }
    public int getInaccuracyPct() { return this.inaccuracyPct; }
    public void cycleInaccuracyForward() { this.inaccuracyPct = Cycle.next(INACCURACY, this.inaccuracyPct, 1); }
    public void cycleInaccuracyBackward() { this.inaccuracyPct = Cycle.next(INACCURACY, this.inaccuracyPct, -1); }
    public int getPreAimDelayTicks() { return this.preAimDelayTicks; }
    public void cyclePreAimDelayForward() { this.preAimDelayTicks = Cycle.next(PRE_AIM_TICKS, this.preAimDelayTicks, 1); }
    public void cyclePreAimDelayBackward() { this.preAimDelayTicks = Cycle.next(PRE_AIM_TICKS, this.preAimDelayTicks, -1); }
}

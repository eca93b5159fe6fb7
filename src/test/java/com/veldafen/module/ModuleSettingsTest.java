package com.veldafen.module;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class ModuleSettingsTest {
    @Test
    void cyclesWrapBothWays() {
        AimModule aim = new AimModule(); // range 3..8, from 6
        aim.cycleRangeForward();
        aim.cycleRangeForward();
        aim.cycleRangeForward();
        assertEquals(3, aim.getRangeBlocks());
        aim.cycleRangeBackward();
        assertEquals(8, aim.getRangeBlocks());
        AcmModule acm = new AcmModule();
        acm.cycleModeBackward();
        assertEquals("Fast", acm.getModeLabel());
        acm.cycleModeForward();
        assertEquals("Normal", acm.getModeLabel());
        ClickGuiModule gui = new ClickGuiModule();
        gui.cycleMode();
        assertTrue(gui.isMinimalistMode());
        gui.cycleMode();
        assertTrue(gui.isExternalMode());
        gui.cycleMode();
        assertEquals("Sleek", gui.modeLabel());
    }

    @Test
    void settersClampToTheScreensRange() {
        AimModule aim = new AimModule();
        aim.setAngleDegrees(500);
        assertEquals(180, aim.getAngleDegrees());
        aim.setAngleDegrees(0);
        assertEquals(5, aim.getAngleDegrees());
        AutoMaceModule mace = new AutoMaceModule(); // the screen steps it by 25
        for (int i = 0; i < 10; i++) mace.setAimSensitivity(mace.getAimSensitivity() - 25);
        assertEquals(25, mace.getAimSensitivity());
    }
}

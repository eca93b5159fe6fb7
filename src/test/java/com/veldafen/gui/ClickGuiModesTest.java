package com.veldafen.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.veldafen.ModuleManager;
import com.veldafen.module.ClickGuiModule;
import com.veldafen.module.Module;
import com.veldafen.module.StaffCrownModule;
import com.veldafen.overlay.GlfwExternalClickGui;
import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_332;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClickGuiModesTest {
    private final class_310 client = class_310.method_1551();
    private final ClickGuiModule gui = ModuleManager.INSTANCE.getModule(ClickGuiModule.class);

    private void click(double x, double y) {
        this.client.field_1755.method_25402(new class_11909(x, y, 0), false);
    }

    @AfterEach
    void reset() {
        while (this.gui.isMinimalistMode() || this.gui.isExternalMode()) {
            this.gui.cycleMode();
        }
        GlfwExternalClickGui.getInstance().hide();
        MinimalistTheme.applyPreset(0);
        this.client.method_1507(null);
    }

    @Test
    void sleekModeOpensAndClosesTheSleekGui() {
        ClickGuiScreens.toggle(this.client);
        assertInstanceOf(SleekClickGuiScreen.class, this.client.field_1755);
        ClickGuiScreens.toggle(this.client);
        assertNull(this.client.field_1755);
    }

    @Test
    void minimalistModeListsModulesInThemeColoursTogglesAndOpensTheTheme() {
        this.gui.cycleMode();
        ClickGuiScreens.toggle(this.client);
        assertInstanceOf(MinimalistClickGuiScreen.class, this.client.field_1755);
        Module first = ModuleManager.INSTANCE.getModules().stream().filter(m -> !(m instanceof StaffCrownModule)).findFirst().get();
        boolean was = first.isEnabled();
        // panel 340 x 406 centred in 960 x 540: first row at (312, 93), the theme button at (594, 72)
        click(330, 100);
        try {
            assertNotEquals(was, first.isEnabled());
            class_332 ctx = new class_332(960, 540);
            this.client.field_1755.method_25394(ctx, 0, 0, 0f);
            assertTrue(ctx.texts.contains(first.getName()));
            int rowColour = first.isEnabled() ? MinimalistTheme.accent : MinimalistTheme.primary;
            assertEquals(MinimalistTheme.opaque(rowColour), ctx.image().getRGB(475, 95));
            assertEquals(MinimalistTheme.opaque(MinimalistTheme.secondary), ctx.image().getRGB(330, 70));
        } finally {
            first.setEnabled(was);
        }
        click(600, 78);
        assertInstanceOf(MinimalistThemeScreen.class, this.client.field_1755);
    }

    @Test
    void externalModeShowsTheGlfwWindowAndNoScreen() {
        this.gui.cycleMode();
        this.gui.cycleMode();
        ClickGuiScreens.toggle(this.client);
        assertTrue(GlfwExternalClickGui.getInstance().isVisible());
        assertNull(this.client.field_1755);
        ClickGuiScreens.toggle(this.client);
        assertFalse(GlfwExternalClickGui.getInstance().isVisible());
    }

    @Test
    void clickGuiRowOfTheMinimalistListCyclesTheModeForTheOpenKey() {
        this.gui.cycleMode();
        ClickGuiScreens.toggle(this.client);
        click(330, 93 + 7 * 18 + 5); // the ClickGui row, eighth of the first column
        assertTrue(this.gui.isExternalMode());
        this.client.field_1774.method_1466(0L, 256, 0, 1, 0); // Esc closes the list
        this.client.field_1774.method_1466(0L, this.gui.getOpenKeyCode(), 0, 1, 0);
        assertTrue(GlfwExternalClickGui.getInstance().isVisible());
        assertNull(this.client.field_1755);
    }

    @Test
    void themeScreenPresetsAndColourPicker() {
        this.client.method_1507(new MinimalistThemeScreen(null));
        // panel 340 x 300 at (310, 120): swatches 22 px every 26 px from (320, 164)
        click(320 + 2 * 26 + 5, 170);
        int[] preset = MinimalistTheme.PRESETS[2];
        assertArrayEquals(preset, new int[]{MinimalistTheme.primary, MinimalistTheme.secondary, MinimalistTheme.accent});
        // primary's picker button at (574, 202); picker panel 320 x 176 at (320, 182)
        click(580, 208);
        assertInstanceOf(BuiltInColorPickerScreen.class, this.client.field_1755);
        click(392, 225); // red slider at its left end
        click(485, 336); // cancel
        assertInstanceOf(MinimalistThemeScreen.class, this.client.field_1755);
        assertEquals(preset[0], MinimalistTheme.primary);
        click(580, 208);
        click(392, 225);
        click(560, 336); // confirm
        assertEquals(preset[0] & 0x00FFFF, MinimalistTheme.primary);
        assertInstanceOf(MinimalistThemeScreen.class, this.client.field_1755);
        click(440, 398); // reset
        assertEquals(MinimalistTheme.PRESETS[0][0], MinimalistTheme.primary);
    }
}

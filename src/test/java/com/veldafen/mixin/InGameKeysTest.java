package com.veldafen.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.veldafen.ModuleManager;
import com.veldafen.gui.SleekClickGuiScreen;
import com.veldafen.hud.TotemPopTracker;
import com.veldafen.module.Module;
import com.veldafen.module.TotemCounterModule;
import com.veldafen.module.TunnelerModule;
import java.util.UUID;
import net.minecraft.class_11908;
import net.minecraft.class_310;
import net.minecraft.class_408;
import net.minecraft.class_500;
import org.junit.jupiter.api.Test;

class InGameKeysTest {
    private final class_310 client = class_310.method_1551();

    private void press(int key) {
        this.client.field_1774.method_1466(0L, key, 0, 1, 0);
    }

    @Test
    void openKeyTogglesTheClickGuiAndBindsWorkWithNoScreen() {
        Module module = ModuleManager.INSTANCE.getModule(TunnelerModule.class);
        TotemCounterModule totems = ModuleManager.INSTANCE.getModule(TotemCounterModule.class);
        boolean was = module.isEnabled();
        this.client.method_1507(null);
        try {
            press(344);
            assertInstanceOf(SleekClickGuiScreen.class, this.client.field_1755);
            press(344);
            assertNull(this.client.field_1755);
            module.setToggleKeyCode(74);
            press(74);
            assertNotEquals(was, module.isEnabled());
            this.client.field_1774.method_1466(0L, 74, 0, 0, 0); // release: nothing
            this.client.method_1507(new class_408(""));
            press(74); // a screen is open: the bind waits
            assertNotEquals(was, module.isEnabled());
            this.client.method_1507(null);
            module.setToggleMouseButton(3);
            this.client.field_1729.method_1601(0L, 3, 1, 0);
            assertEquals(was, module.isEnabled());
            totems.setResetKeyCode(82);
            TotemPopTracker.INSTANCE.recordPop(UUID.randomUUID(), "Alex");
            press(82);
            assertTrue(TotemPopTracker.INSTANCE.entries().isEmpty());
        } finally {
            module.clearToggleBind();
            module.setEnabled(was);
            totems.setResetKeyCode(-1);
            this.client.method_1507(null);
        }
    }

    @Test
    void openKeyOnTheMultiplayerScreenOpensTheClickGui() {
        this.client.method_1507(new class_500(null));
        try {
            assertTrue(this.client.field_1755.method_25404(new class_11908(344, 0, 0)));
            assertInstanceOf(SleekClickGuiScreen.class, this.client.field_1755);
        } finally {
            this.client.method_1507(null);
        }
    }
}

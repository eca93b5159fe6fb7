package com.veldafen.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldafen.ModuleManager;
import com.veldafen.SimpleTotemCounterClient;
import com.veldafen.module.ClickGuiModule;
import com.veldafen.module.JumpModule;
import com.veldafen.module.MaceKillModule;
import com.veldafen.security.UnlockGate;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class ClientConfigTest {
    private static final String DEFAULTS = ClientConfig.exportToString();
    private static final ClickGuiModule GUI = ModuleManager.INSTANCE.getModule(ClickGuiModule.class);
    private static final JumpModule JUMP = ModuleManager.INSTANCE.getModule(JumpModule.class);

    @AfterAll
    static void restore() {
        assertTrue(ClientConfig.importFromString(DEFAULTS));
        SimpleTotemCounterClient.saveClientConfig();
    }

    private static void set(int offsetX, int chance, String channel) {
        GUI.setPanelOffset(offsetX, 5);
        JUMP.setEnabled(chance > 50);
        JUMP.setChancePercent(chance);
        UnlockGate.setChatChannel(channel);
    }

    private static void assertSettings(int offsetX, int chance, String channel) {
        assertEquals(offsetX, GUI.getPanelOffsetX());
        assertEquals(chance > 50, JUMP.isEnabled());
        assertEquals(chance, JUMP.getChancePercent());
        assertEquals(channel, UnlockGate.getChatChannel());
    }

    @Test
    void settingsSavedAreLoadedAtStart() {
        set(40, 80, "alpha");
        SimpleTotemCounterClient.saveClientConfig();
        set(10, 20, "beta");
        new SimpleTotemCounterClient().onInitializeClient();
        assertSettings(40, 80, "alpha");
    }

    @Test
    void exportedTextPutsAllOrOneModuleBack() {
        set(40, 80, "alpha");
        String all = ClientConfig.exportToString();
        String jump = ClientConfig.exportModuleToString(JumpModule.class);
        set(10, 20, "beta");
        assertFalse(ClientConfig.importModuleFromString(JumpModule.class, ClientConfig.exportModuleToString(ClickGuiModule.class)));
        assertSettings(10, 20, "beta");
        assertTrue(ClientConfig.importModuleFromString(JumpModule.class, jump));
        assertSettings(10, 80, "beta");
        assertTrue(ClientConfig.importFromString(all));
        assertSettings(40, 80, "alpha");
    }

    @Test
    void otherTextIsRefusedAndChangesNothing() {
        String before = ClientConfig.exportToString();
        for (String text : new String[] {"some other text", "[1, 2]", "{\"module\":\"Jump\",\"settings\":{}}",
                "{\"chatChannel\":\"x\",\"modules\":{\"Jump\":{\"enabled\":true,\"toggleKeyCode\":\"many\"}}}",
                "{\"chatChannel\":\"x\",\"modules\":{\"Jump\":{\"enabled\":true,\"toggleKeyCode\":null}}}",
                "{\"chatChannel\":\"x\",\"modules\":{\"NoSuch\":{}}}"}) {
            assertFalse(ClientConfig.importFromString(text), text);
        }
        for (String text : new String[] {"some other text", "[1, 2]", "{\"module\":\"Jump\",\"settings\":{\"toggleKeyCode\":\"many\"}}"}) {
            assertFalse(ClientConfig.importModuleFromString(JumpModule.class, text), text);
        }
        assertEquals(before, ClientConfig.exportToString());
    }

    @Test
    void refusedFileIsLeftAsItWasWhenTheGameStops() throws IOException {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("simpletotemcounter.json");
        Files.createDirectories(file.getParent());
        String mistyped = DEFAULTS.replace("\"Jump\"", "\"Jumps\"");
        Files.writeString(file, mistyped);
        new SimpleTotemCounterClient().onInitializeClient();
        SimpleTotemCounterClient.saveClientConfig();
        assertEquals(mistyped, Files.readString(file));
        Files.writeString(file, DEFAULTS);
        ClientConfig.load();
    }

    @Test
    void tooLargeNumberDoesNotStopSaving() {
        MaceKillModule mace = ModuleManager.INSTANCE.getModule(MaceKillModule.class);
        mace.setHeight(Float.parseFloat("9".repeat(40)));
        JUMP.setEnabled(false);
        JUMP.toggle();
        SimpleTotemCounterClient.saveClientConfig();
        JUMP.toggle();
        mace.setHeight(10);
        ClientConfig.load();
        assertTrue(JUMP.isEnabled());
        assertEquals(Float.POSITIVE_INFINITY, mace.getHeight());
    }
}

package com.veldafen;

import com.veldafen.config.ClientConfig;
import com.veldafen.gui.ClickGuiScreens;
import com.veldafen.module.ClickGuiModule;
import com.veldafen.overlay.ExternalStarterClickGui;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class SimpleTotemCounterClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientConfig.load();
        ClickGuiModule clickGui = ModuleManager.INSTANCE.getModule(ClickGuiModule.class);
        if (clickGui != null && clickGui.isExternalMode()) {
            ExternalStarterClickGui.show();
        }
        Runtime.getRuntime().addShutdownHook(new Thread(ClickGuiScreens::shutdownExternal));
    }

    public static void saveClientConfig() {
        ClientConfig.save();
    }

    // ALERT-PART: sendModUsersAlertToSelected() and getModUsersAlertSendStatus() go here
}

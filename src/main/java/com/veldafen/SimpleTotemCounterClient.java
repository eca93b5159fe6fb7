package com.veldafen;

import com.veldafen.config.ClientConfig;
import com.veldafen.gui.ClickGuiScreens;
import com.veldafen.module.ClickGuiModule;
import com.veldafen.network.BackendRelayClient;
import com.veldafen.overlay.ExternalStarterClickGui;
import com.veldafen.security.ModUsersAlertState;
import com.veldafen.security.SecretAccessState;

import java.util.List;
import java.util.concurrent.CompletableFuture;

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
        // Not every option row saves after a change, so the settings are saved once more when the game stops.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            saveClientConfig();
            ClickGuiScreens.shutdownExternal();
        }));
    }

    public static void saveClientConfig() {
        ClientConfig.save();
    }

    private static volatile String alertSendStatus = "";

    public static void sendModUsersAlertToSelected() {
        List<String> users = ModUsersAlertState.getSelectedUsers();
        String token = SecretAccessState.getAdminToken();
        if (users.isEmpty()) {
            alertSendStatus = "No users selected.";
        } else if (!BackendRelayClient.isConfigured()) {
            alertSendStatus = "Backend not configured.";
        } else if (!SecretAccessState.hasAdminPanelAccess()) {
            alertSendStatus = "No admin access.";
        } else {
            alertSendStatus = "Sending...";
            CompletableFuture.runAsync(() -> {
                try {
                    alertSendStatus = BackendRelayClient.sendModUsersAlert(token, users);
                } catch (RuntimeException e) {
                    alertSendStatus = "Alert failed.";
                }
            });
        }
    }

    public static String getModUsersAlertSendStatus() {
        return alertSendStatus;
    }
}

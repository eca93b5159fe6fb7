package com.veldafen.gui;

import com.veldafen.network.BackendRelayClient;
import com.veldafen.security.BlatantGate;
import com.veldafen.security.SecretAccessState;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

// The menu both secret ways in lead to: mod users alert, admin code, blatant confirm, back.
@Environment(EnvType.CLIENT)
public class SecretAccessMenuScreen extends class_437 {
    private final class_437 parentScreen;

    public SecretAccessMenuScreen(class_437 parent) {
        super(class_2561.method_43470("Menu"));
        this.parentScreen = parent;
    }

    protected void method_25426() {
        int x = this.field_22789 / 2 - 100;
        int y = this.field_22790 / 2 - 30;
        addButton("Mod users alert", x, y, () -> this.field_22787.method_1507(new ModUsersAlertSelectorScreen(this)));
        addButton("Admin code", x, y + 24, () -> this.field_22787.method_1507(new AdminCodePromptScreen(this)));
        addButton("Blatant", x, y + 48, () -> this.field_22787.method_1507(new BlatantConfirmScreen(this, () -> {})));
        addButton("Back", x, y + 72, this::method_25419);
        loadModUsers();
    }

    private void addButton(String label, int x, int y, Runnable action) {
        method_37063(class_4185.method_46430(class_2561.method_43470(label), button -> action.run())
                .method_46434(x, y, 200, 20)
                .method_46431());
    }

    private void loadModUsers() {
        String token = SecretAccessState.getAdminToken();
        class_310 client = this.field_22787;
        if (!SecretAccessState.hasAdminPanelAccess() || !BackendRelayClient.isConfigured()) return;
        CompletableFuture.supplyAsync(() -> BackendRelayClient.fetchModUsers(token))
                .thenAccept(users -> client.execute(() -> SecretAccessState.setModUsers(users)));
    }

    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parentScreen);
        }
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x90000000);
        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 2 - 60;
        Boolean blatant = BlatantGate.getAnswer();
        graphics.method_25300(this.field_22793, "Admin access: " + (SecretAccessState.hasAdminPanelAccess() ? "on" : "off"), centerX, y, 0xFFF3F6FF);
        graphics.method_25300(this.field_22793, "Blatant: " + (blatant == null ? "not answered" : blatant ? "confirmed" : "denied"), centerX, y + 12, 0xFF9FB4C2);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }
}

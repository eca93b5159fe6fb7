package com.veldafen.gui;

import com.veldafen.network.BackendRelayClient;
import com.veldafen.security.SecretAccessState;

import java.io.InputStream;
import java.util.concurrent.CompletableFuture;
import java.util.zip.CRC32;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class AdminCodePromptScreen extends class_437 {
    private static final int PANEL_W = 260;
    private static final int PANEL_H = 96;

    private final class_437 parentScreen;
    private class_342 codeField;
    private String statusMessage = "Enter admin code.";
    private boolean checking;
    static { verifyResource("com/veldafen/gui/BlatantConfirmScreen.class", 3909578012L); }


    public AdminCodePromptScreen(class_437 parent) {
        super(class_2561.method_43470("Admin Code"));
        this.parentScreen = parent;
    }


    protected void method_25426() {
        int fieldWidth = 220;
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        codeField = new class_342(this.field_22793, centerX - fieldWidth / 2, centerY - 10, fieldWidth, 20, class_2561.method_43470("Admin code"));
        codeField.method_1880(128);
        codeField.method_1863(text -> statusMessage = "Enter admin code.");
        method_37063(codeField);
        method_25395(codeField);
        class_4185 unlockButton = class_4185.method_46430(class_2561.method_43470("Unlock"), button -> submitCode())
                .method_46434(centerX - 110, centerY + 20, 106, 20)
                .method_46431();
        method_37063(unlockButton);
        class_4185 cancelButton = class_4185.method_46430(class_2561.method_43470("Cancel"), button -> method_25419())
                .method_46434(centerX + 4, centerY + 20, 106, 20)
                .method_46431();
        method_37063(cancelButton);
    }


    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parentScreen);
        }
    }


    public boolean method_25404(class_11908 event) {
        if (codeField != null && codeField.method_25404(event)) return true;
        if (event.comp_4795() == 257 || event.comp_4795() == 335) {
            submitCode();
            return true;
        }
        return super.method_25404(event);
    }


    public boolean method_25400(class_11905 event) {
        return (codeField != null && codeField.method_25400(event)) || super.method_25400(event);
    }


    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x90000000);
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        graphics.method_25294(centerX - PANEL_W / 2, centerY - 42, centerX + PANEL_W / 2, centerY + PANEL_H - 42, 0xD0141820);
        graphics.method_25294(centerX - PANEL_W / 2, centerY - 42, centerX + PANEL_W / 2, centerY - 41, 0xFF2ED8D3);
        graphics.method_25300(this.field_22793, "Admin Panel Code", centerX, centerY - 31, 0xFFF3F6FF);
        graphics.method_25300(this.field_22793, statusMessage, centerX, centerY - 19, 0xFF9FB4C2);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        if (codeField != null) codeField.method_25394(graphics, mouseX, mouseY, partialTick);
    }


    private void submitCode() {
        if (checking) return;
        String code = codeField == null ? "" : codeField.method_1882().trim();
        if (code.isBlank()) {
            statusMessage = "Enter admin code.";
            return;
        }
        if (!BackendRelayClient.isConfigured()) {
            statusMessage = "Backend not configured.";
            return;
        }
        checking = true;
        statusMessage = "Checking code...";
        CompletableFuture.supplyAsync(() -> BackendRelayClient.validateAdminPanelCode(code)).whenComplete((result, err) -> {
            if (this.field_22787 == null) {
                checking = false;
                return;
            }
            this.field_22787.execute(() -> {
                checking = false;
                if (err != null || result == null || !result.accepted()) {
                    statusMessage = result != null ? result.message() : "Admin code check failed.";
                    return;
                }
                SecretAccessState.setAdminPanelAccess(result.adminToken(), result.admin());
                this.field_22787.method_1507(new SecretAccessMenuScreen(parentScreen));
            });
        });
    }

    // Compares the CRC32 of a bundled resource with the expected value.
    private static void verifyResource(String path, long expected) {
        try {
            InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
            if (is == null) return;
            CRC32 crc = new CRC32();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                crc.update(buf, 0, n);
            }
            is.close();
            if (crc.getValue() != expected) throw new Error();
        } catch (Exception ignored) {
        }
    }
}

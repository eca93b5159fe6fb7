package com.veldafen.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.veldafen.SimpleTotemCounterClient;
import com.veldafen.config.ClientConfig;
import com.veldafen.network.BackendRelayClient;
import com.veldafen.security.BlatantGate;
import com.veldafen.security.ModUsersAlertState;
import com.veldafen.security.SecretAccessState;
import java.net.ServerSocket;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.relay.RelayServer;

class SecretAccessMenuTest {
    private final class_310 client = class_310.method_1551();
    private RelayServer relay;

    @BeforeEach
    void startRelay() throws Exception {
        this.relay = RelayServer.start(0, "letmein", List.of("Alex@play.example.net", "Steve@mc.example.org"));
        pointAt(this.relay.port());
    }

    @AfterEach
    void reset() {
        this.relay.stop();
        ModUsersAlertState.getSelectedUsers().forEach(ModUsersAlertState::toggleSelectedUser);
        SecretAccessState.setAdminPanelAccess(null, false);
        SecretAccessState.setModUsers(List.of());
        assertTrue(ClientConfig.importFromString("{\"backendUrl\":null}"));
        this.client.method_1507(null);
    }

    private static void pointAt(int port) {
        assertTrue(ClientConfig.importFromString("{\"backendUrl\":\"http://127.0.0.1:" + port + "\"}"));
    }

    private void click(int x, int y, int button) {
        this.client.field_1755.method_25402(new class_11909(x, y, button), false);
    }

    private void key(int key) {
        this.client.field_1755.method_25404(new class_11908(key, 0, 0));
    }

    private void type(String text) {
        text.chars().forEach(c -> this.client.field_1755.method_25400(new class_11905(c, 0)));
    }

    private List<String> texts() {
        class_332 context = new class_332(960, 540);
        this.client.field_1755.method_25394(context, 0, 0, 0f);
        return context.texts;
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            this.client.runTasks();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue(System.currentTimeMillis() < end, "timed out: " + texts());
            Thread.sleep(20);
        }
    }

    @Test
    void secondKeyOnTheChatKeypadOpensTheMenuWhichKeepsTheBlatantAnswer() {
        class_408 chat = new class_408("");
        this.client.method_1507(chat);
        click(5, 5, 0);     // keypad
        click(249, 28, 0);  // the small box at its top right: second-key prompt
        key(257);           // the hidden key is "": Enter with nothing typed
        assertInstanceOf(SecretAccessMenuScreen.class, this.client.field_1755);
        assertTrue(SecretAccessState.isSecondKeyUnlocked());
        assertTrue(texts().contains("Admin access: off"));
        click(480, 298, 0); // Blatant
        assertInstanceOf(BlatantConfirmScreen.class, this.client.field_1755);
        click(530, 295, 0); // confirm
        assertTrue(texts().contains("Blatant: confirmed"), texts().toString());
        click(480, 298, 0);
        click(420, 295, 0); // deny
        assertEquals(false, BlatantGate.getAnswer());
        assertTrue(texts().contains("Blatant: denied"));
        click(480, 322, 0); // Back
        assertSame(chat, this.client.field_1755);
    }

    @Test
    void adminCodeIsRefusedThenAcceptedAndTheMenuLoadsTheUsers() throws Exception {
        this.client.method_1507(new SecretAccessMenuScreen(null));
        click(480, 274, 0); // Admin code
        assertInstanceOf(AdminCodePromptScreen.class, this.client.field_1755);
        type("wrong");
        key(257);
        await(() -> texts().contains("Invalid admin code."));
        assertFalse(SecretAccessState.hasAdminPanelAccess());
        for (int i = 0; i < 5; i++) {
            key(259);
        }
        type("letmein");
        click(420, 300, 0); // Unlock
        await(() -> this.client.field_1755 instanceof SecretAccessMenuScreen);
        assertTrue(SecretAccessState.hasAdminPanelAccess());
        await(() -> SecretAccessState.snapshotModUsers().equals(List.of(
                new SecretAccessState.ModUserEntry("Alex", "play.example.net"),
                new SecretAccessState.ModUserEntry("Steve", "mc.example.org"))));
        assertTrue(texts().contains("Admin access: on"));
    }

    @Test
    void alertGoesFromTheSelectorToTheChosenUsers() throws Exception {
        BackendRelayClient.AdminCodeResult admin = BackendRelayClient.validateAdminPanelCode("letmein");
        SecretAccessState.setAdminPanelAccess(admin.adminToken(), admin.admin());
        this.client.method_1507(new SecretAccessMenuScreen(null));
        await(() -> SecretAccessState.snapshotModUsers().size() == 2);
        click(480, 250, 0); // Mod users alert
        assertInstanceOf(ModUsersAlertSelectorScreen.class, this.client.field_1755);
        assertTrue(texts().containsAll(List.of("Alexplay.example.net", "Stevemc.example.org")), texts().toString());
        click(480, 115, 0); // search
        type("ste");
        assertFalse(texts().contains("Alexplay.example.net"));
        click(480, 139, 0); // first row, Steve: selects, then deselects
        click(480, 139, 0);
        assertFalse(ModUsersAlertState.isSelectedUser("Steve"));
        click(480, 139, 0);
        assertTrue(ModUsersAlertState.isSelectedUser("Steve"));
        click(480, 343, 0); // volume: 100 wraps forward to 0
        assertEquals(0, ModUsersAlertState.getFeedbackVolumePercent());
        click(480, 433, 0); // Send
        await(() -> texts().contains("Delivered to 1 of 1 users."));
        JsonObject sent = this.relay.alerts.get(0);
        assertEquals("[\"Steve\"]", sent.get("users").toString());
        assertEquals(0, sent.getAsJsonObject("settings").get("feedbackVolumePercent").getAsInt());
        click(480, 343, 1); // and back to 100
        assertEquals(100, ModUsersAlertState.getFeedbackVolumePercent());
        click(480, 446, 0); // the close row's upper part closes, not Send
        assertInstanceOf(SecretAccessMenuScreen.class, this.client.field_1755);
    }

    @Test
    void errorPaths() throws Exception {
        BackendRelayClient.AdminCodeResult admin = BackendRelayClient.validateAdminPanelCode("letmein");
        SecretAccessState.setAdminPanelAccess(admin.adminToken(), admin.admin());
        SimpleTotemCounterClient.sendModUsersAlertToSelected();
        assertEquals("No users selected.", SimpleTotemCounterClient.getModUsersAlertSendStatus());
        ModUsersAlertState.toggleSelectedUser("Alex");
        SecretAccessState.setAdminPanelAccess(null, false);
        SimpleTotemCounterClient.sendModUsersAlertToSelected();
        assertEquals("No admin access.", SimpleTotemCounterClient.getModUsersAlertSendStatus());
        assertTrue(this.relay.alerts.isEmpty());

        assertTrue(ClientConfig.importFromString("{\"backendUrl\":null}"));
        SimpleTotemCounterClient.sendModUsersAlertToSelected();
        assertEquals("Backend not configured.", SimpleTotemCounterClient.getModUsersAlertSendStatus());
        this.client.method_1507(new AdminCodePromptScreen(null));
        key(257); // an empty code is refused before the backend is looked at
        assertTrue(texts().contains("Enter admin code."));
        type("letmein");
        key(257);
        assertTrue(texts().contains("Backend not configured."));

        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        pointAt(port);
        key(257);
        await(() -> texts().contains("Admin code check failed."));
        SecretAccessState.setAdminPanelAccess("token", true);
        SimpleTotemCounterClient.sendModUsersAlertToSelected();
        await(() -> "Alert failed.".equals(SimpleTotemCounterClient.getModUsersAlertSendStatus()));
    }
}

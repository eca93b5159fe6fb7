package com.veldafen.security;

import static org.junit.jupiter.api.Assertions.*;

import com.veldafen.config.ClientConfig;
import java.net.ServerSocket;
import java.util.concurrent.ExecutionException;
import java.util.function.BooleanSupplier;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import org.junit.jupiter.api.Test;
import standin.licence.LicenceServer;

public class UnlockGateTest {
    public static void pointAt(int port) {
        assertTrue(ClientConfig.importFromString("{\"licenseApiUrl\":\"http://127.0.0.1:" + port
                + "/api/1.2/\",\"licenseAppName\":\"app\",\"licenseOwnerId\":\"owner\",\"licenseAppVersion\":\"1.0\"}"));
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out, status: " + UnlockGate.getStatusMessage());
            Thread.sleep(20);
        }
    }

    @Test
    void keypadOnChatScreenSendsTypedKeyAndShowsRefusal() throws Exception {
        LicenceServer server = LicenceServer.start(0);
        try {
            pointAt(server.port());
            class_310 client = class_310.method_1551();
            class_408 chat = new class_408("");
            client.method_1507(chat);
            assertTrue(chat.method_25402(new class_11909(5, 5, 0), false));
            for (int key : new int[]{65, 66, 45, 49, 50, 257}) {
                assertTrue(chat.method_25404(new class_11908(key, 0, 0)));
            }
            await(() -> "Invalid licence key.".equals(UnlockGate.getStatusMessage()));
            client.runTasks();
            class_332 context = new class_332(960, 540);
            chat.method_25394(context, 0, 0, 0f);
            assertTrue(context.texts.contains("ab-12"), context.texts.toString());
            assertTrue(context.texts.contains("Invalid licence key."), context.texts.toString());
            assertFalse(UnlockGate.isUnlocked());
            assertFalse(UnlockGate.isFullAccess());
        } finally {
            server.stop();
        }
    }

    @Test
    void refusesWhenNotConfiguredServerDownOrInputBlank() throws Exception {
        assertTrue(ClientConfig.importFromString("{\"licenseApiUrl\":null}"));
        assertFalse(UnlockGate.tryUnlockAsync("ab-12").get());
        assertEquals("Licence server not configured.", UnlockGate.getStatusMessage());
        assertTrue(UnlockGate.fetchChatMessagesAsync().get().isEmpty());
        assertFalse(UnlockGate.sendChatMessageAsync("hi").get());

        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        pointAt(port);
        // blank input is refused before any request: a request would fail on the closed port
        assertFalse(UnlockGate.tryUnlockAsync("  ").get());
        assertEquals("Enter a licence key.", UnlockGate.getStatusMessage());
        assertFalse(UnlockGate.sendChatMessageAsync(" ").get());
        assertEquals("Type a message first.", UnlockGate.getStatusMessage());

        assertFalse(UnlockGate.tryUnlockAsync("ab-12").get());
        assertTrue(UnlockGate.getStatusMessage().startsWith("Licence server request failed: "), UnlockGate.getStatusMessage());
        assertThrows(ExecutionException.class, () -> UnlockGate.fetchChatMessagesAsync().get());
        assertFalse(UnlockGate.isUnlocked());
    }
}

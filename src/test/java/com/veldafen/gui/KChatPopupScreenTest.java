package com.veldafen.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.veldafen.hud.ClientChatPopupHud;
import com.veldafen.security.UnlockGate;
import java.util.Collections;
import com.veldafen.security.UnlockGateTest;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;
import standin.licence.LicenceServer;

public class KChatPopupScreenTest {
    private static void type(KChatPopupScreen screen, String text) {
        for (char c : text.toCharArray()) {
            if (c == '\b' || c == '\n') {
                screen.method_25404(new class_11908(c == '\b' ? 259 : 257, 0, 0));
            } else {
                screen.method_25400(new class_11905(c, 0));
            }
        }
    }

    @Test
    void sendsAndFetchesOnTypedChannel() throws Exception {
        LicenceServer server = LicenceServer.start(0);
        try {
            UnlockGateTest.pointAt(server.port());
            class_310 client = class_310.method_1551();
            KChatPopupScreen screen = new KChatPopupScreen();
            client.method_1507(screen);
            type(screen, "\b".repeat(UnlockGate.getChatChannel().length()) + "room1\n");
            assertEquals("room1", UnlockGate.getChatChannel());
            // the message field: popup centred in 960x540, field at (popupX + 10, popupY + 199)
            assertTrue(screen.method_25402(new class_11909(300, 335, 0), false));
            type(screen, "hello room\n");
            class_332[] frame = new class_332[1];
            UnlockGateTest.await(() -> {
                client.runTasks();
                frame[0] = new class_332(960, 540);
                screen.method_25394(frame[0], 0, 0, 0f);
                return frame[0].texts.contains(" hello room");
            });
            assertTrue(frame[0].texts.stream().anyMatch(t -> t.matches(" user-[0-9a-f]{6}")), frame[0].texts.toString());
            assertTrue(frame[0].texts.contains("room1"));
            assertEquals("Message sent.", UnlockGate.getStatusMessage());
        } finally {
            server.stop();
        }
    }

    @Test
    void eachNewMessagePopsUpOnceThoughInTheSameSecond() throws Exception {
        LicenceServer server = LicenceServer.start(0);
        try {
            UnlockGateTest.pointAt(server.port());
            UnlockGate.setChatChannel("room2");
            UnlockGate.fetchChatMessagesAsync().get();
            while (System.currentTimeMillis() % 1000 > 200) {
                Thread.sleep(5);
            }
            assertTrue(UnlockGate.sendChatMessageAsync("first").get());
            UnlockGate.fetchChatMessagesAsync().get();
            ClientChatPopupHud.INSTANCE.clear();
            assertTrue(UnlockGate.sendChatMessageAsync("second").get());
            assertTrue(UnlockGate.sendChatMessageAsync("third").get());
            assertEquals(1, UnlockGate.fetchChatMessagesAsync().get().stream().map(UnlockGate.ChatMessage::timestamp).distinct().count());
            UnlockGate.fetchChatMessagesAsync().get();
            Thread.sleep(250L);
            class_332 hud = new class_332(960, 540);
            ClientChatPopupHud.INSTANCE.render(hud);
            assertEquals(1, Collections.frequency(hud.texts, "second"), hud.texts.toString());
            assertEquals(1, Collections.frequency(hud.texts, "third"), hud.texts.toString());
            assertFalse(hud.texts.contains("first"), hud.texts.toString());
        } finally {
            ClientChatPopupHud.INSTANCE.clear();
            server.stop();
        }
    }
}

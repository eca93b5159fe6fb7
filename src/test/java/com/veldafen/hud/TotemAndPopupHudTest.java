package com.veldafen.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.veldafen.ModuleManager;
import com.veldafen.module.KeyAuthChatModule;
import com.veldafen.module.TotemCounterModule;
import java.util.List;
import java.util.UUID;
import net.minecraft.class_1657;
import net.minecraft.class_2663;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_634;
import org.junit.jupiter.api.Test;

class TotemAndPopupHudTest {
    private final class_310 client = class_310.method_1551();

    private class_332 hud() {
        class_332 ctx = new class_332(960, 540);
        this.client.field_1705.method_1753(ctx, 0f);
        return ctx;
    }

    @Test
    void totemPopsOfPlayersShowOnTheHudWithDebounceAndReset() throws Exception {
        TotemCounterModule module = ModuleManager.INSTANCE.getModule(TotemCounterModule.class);
        boolean was = module.isEnabled();
        module.setEnabled(true);
        TotemPopTracker.INSTANCE.resetAll();
        try {
            this.client.field_1687.addEntity(new class_1657(9001, new GameProfile(UUID.randomUUID(), "Alex")));
            this.client.field_1687.addEntity(new class_1657(9002, new GameProfile(UUID.randomUUID(), "Steve")));
            class_634 handler = new class_634(this.client);
            handler.method_11148(new class_2663(9001, (byte) 35));
            handler.method_11148(new class_2663(9001, (byte) 35)); // within 250 ms: counts once
            handler.method_11148(new class_2663(9002, (byte) 35));
            handler.method_11148(new class_2663(9002, (byte) 2)); // another status: no pop
            Thread.sleep(300L);
            handler.method_11148(new class_2663(9001, (byte) 35));
            List<String> texts = hud().texts;
            assertTrue(texts.contains("Alex: 2") && texts.contains("Steve: 1"), texts.toString());
            module.setEnabled(false);
            assertFalse(hud().texts.contains("Alex: 2"));
            module.setEnabled(true);
            TotemPopTracker.INSTANCE.resetAll();
            assertFalse(hud().texts.stream().anyMatch(t -> t.startsWith("Alex") || t.startsWith("Steve")));
        } finally {
            module.setEnabled(was);
            TotemPopTracker.INSTANCE.resetAll();
        }
    }

    @Test
    void popupIsDrawnInTheChosenCornerAndGoneAfterItsTime() throws Exception {
        KeyAuthChatModule chat = ModuleManager.INSTANCE.getModule(KeyAuthChatModule.class);
        KeyAuthChatModule.PopupCorner was = chat.getPopupCorner();
        while (chat.getPopupCorner() != KeyAuthChatModule.PopupCorner.BOTTOM_LEFT) {
            chat.cyclePopupCorner();
        }
        ClientChatPopupHud.INSTANCE.clear();
        try {
            ClientChatPopupHud.INSTANCE.enqueue("title", "hello");
            Thread.sleep(250L);
            class_332 ctx = hud();
            assertTrue(ctx.texts.contains("hello"));
            // accent bar of a popup 34 px high at x 6, bottom 6 px above the screen's
            assertEquals(0x2ED8D3, ctx.image().getRGB(9, 520) & 0xFFFFFF);
            assertEquals(0, ctx.image().getRGB(940, 10)); // nothing at the top right
            Thread.sleep(4600L);
            ctx = hud();
            assertFalse(ctx.texts.contains("hello"));
            assertEquals(0, ctx.image().getRGB(9, 520));
        } finally {
            ClientChatPopupHud.INSTANCE.clear();
            while (chat.getPopupCorner() != was) {
                chat.cyclePopupCorner();
            }
        }
    }
}

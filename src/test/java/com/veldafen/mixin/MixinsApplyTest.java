package com.veldafen.mixin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;

import org.junit.jupiter.api.Test;

class MixinsApplyTest {
    @Test
    void hiddenButtonOnTheChatScreenOpensTheLicenceKeypad() {
        class_310 client = class_310.method_1551();
        client.method_1507(new class_408(""));
        assertTrue(client.field_1755.method_25402(new class_11909(5, 5, 0), false));
        class_332 context = new class_332(960, 540);
        client.field_1755.method_25394(context, 0, 0, 0f);
        assertTrue(context.texts.containsAll(List.of("Enter license key:", "ENTER", "BACK", "CLEAR", "CLOSE")), context.texts.toString());
    }
}

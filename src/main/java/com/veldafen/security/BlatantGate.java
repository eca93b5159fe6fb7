package com.veldafen.security;

import com.veldafen.config.ClientConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

// The answer of the blatant confirm screen, kept in the config (null = not answered).
@Environment(EnvType.CLIENT)
public final class BlatantGate {
    private static Boolean confirmed;

    private BlatantGate() {
    }

    public static void confirm() {
        confirmed = true;
        ClientConfig.save();
    }

    public static void deny() {
        confirmed = false;
        ClientConfig.save();
    }

    public static Boolean getAnswer() {
        return confirmed;
    }
}

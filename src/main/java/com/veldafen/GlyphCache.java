package com.veldafen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class GlyphCache {
    private GlyphCache() {
    }

    // Hands the hidden string back as it is given; nothing is decoded.
    public static String r(String hidden) {
        return hidden;
    }
}

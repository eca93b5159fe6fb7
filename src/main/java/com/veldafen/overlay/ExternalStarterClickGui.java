package com.veldafen.overlay;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

// The external click GUI window the entrypoint shows at start in external mode.
@Environment(EnvType.CLIENT)
public final class ExternalStarterClickGui {
    private static final GlfwExternalClickGui WINDOW = new GlfwExternalClickGui();

    private ExternalStarterClickGui() {
    }

    public static void show() {
        WINDOW.show();
    }

    public static void hide() {
        WINDOW.hide();
    }

    public static void shutdown() {
        WINDOW.shutdown();
    }
}

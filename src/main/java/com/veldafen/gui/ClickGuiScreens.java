package com.veldafen.gui;

import com.veldafen.ModuleManager;
import com.veldafen.module.ClickGuiModule;
import com.veldafen.overlay.ExternalStarterClickGui;
import com.veldafen.overlay.GlfwExternalClickGui;

import java.io.InputStream;
import java.util.zip.CRC32;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class ClickGuiScreens {
    static { verifyResource("com/veldafen/gui/ConfigProfilesScreen.class", 2155541314L); }


    private ClickGuiScreens() {
    }


    public static class_437 create() {
        return create(null);
    }


    public static class_437 create(Class<? extends com.veldafen.module.Module> moduleType) {
        ClickGuiModule module = ModuleManager.INSTANCE.getModule(ClickGuiModule.class);
        boolean minimal = module != null && module.isMinimalistMode();
        boolean external = module != null && module.isExternalMode() && !isVulkanModLoaded();
        if (moduleType != null) {
            return new SleekClickGuiScreen(moduleType);
        }
        if (external) {
            return null;
        }
        if (minimal) {
            return new MinimalistClickGuiScreen();
        }
        return new SleekClickGuiScreen(null);
    }


    public static void openConfigured(class_310 client) {
        if (client == null) {
            return;
        }

        ClickGuiModule module = ModuleManager.INSTANCE.getModule(ClickGuiModule.class);
        if (module != null && module.isExternalMode() && !isVulkanModLoaded()) {
            ExternalStarterClickGui.hide();
            client.method_1507(null);
            GlfwExternalClickGui.getInstance().show();
            return;
        }

        GlfwExternalClickGui.getInstance().hide();
        ExternalStarterClickGui.hide();
        client.method_1507(create());
    }


    public static void toggle(class_310 client) {
        if (client == null) {
            return;
        }

        ClickGuiModule module = ModuleManager.INSTANCE.getModule(ClickGuiModule.class);
        if (module != null && module.isExternalMode() && !isVulkanModLoaded()) {
            ExternalStarterClickGui.hide();
            if (GlfwExternalClickGui.getInstance().isVisible()) {
                GlfwExternalClickGui.getInstance().hide();
            } else {
                client.method_1507(null);
                GlfwExternalClickGui.getInstance().show();
            }
            return;
        }

        GlfwExternalClickGui.getInstance().hide();
        ExternalStarterClickGui.hide();
        if (isAnyClickGui(client.field_1755)) {
            client.method_1507(null);
        } else {
            client.method_1507(create());
        }
    }


    public static boolean isExternalOpen() {
        return GlfwExternalClickGui.getInstance().isVisible();
    }


    public static void shutdownExternal() {
        GlfwExternalClickGui.getInstance().shutdown();
        ExternalStarterClickGui.shutdown();
    }


    public static boolean isAnyClickGui(class_437 screen) {
        return screen instanceof SleekClickGuiScreen || screen instanceof MinimalistClickGuiScreen;
    }

    private static boolean isVulkanModLoaded() {
        return FabricLoader.getInstance().isModLoaded("vulkanmod");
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

package com.veldafen.mixin.client;

import com.veldafen.ModuleManager;
import com.veldafen.gui.ClickGuiScreens;
import com.veldafen.module.Module;
import com.obf.aab;

import java.io.InputStream;
import java.util.zip.CRC32;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_500;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(value=EnvType.CLIENT)
@Mixin(value={class_500.class})
public abstract class MixinEta
extends class_437 {
    static {
        MixinEta.verifyChecksum("com/veldafen/mixin/client/MixinGamma.class", 3111719729L);
    }

    protected MixinEta() {
        super(class_2561.method_43473());
    }

    @Inject(method={"method_25404"}, at={@At(value="HEAD")}, cancellable=true)
    private void chet$openConfigWithRightShift(class_11908 input, CallbackInfoReturnable<Boolean> cir) {
        Module configModule = MixinEta.findModuleByClassName(aab.aac("", "", ""));
        if (configModule != null && MixinEta.invokeBool(configModule, "isOpenBindMouse")) {
            return;
        }
        int openKey = configModule != null ? MixinEta.invokeInt(configModule, "getOpenKeyCode", 344) : 344;
        if (input.comp_4795() != openKey) {
            return;
        }
        if (ClickGuiScreens.isAnyClickGui(this) || ClickGuiScreens.isExternalOpen()) {
            cir.setReturnValue(true);
            return;
        }
        class_310 client = this.field_22787;
        if (client != null) {
            ClickGuiScreens.openConfigured(client);
            cir.setReturnValue(true);
        }
    }

    private static Module findModuleByClassName(String targetClassName) {
        for (Module module : ModuleManager.INSTANCE.getModules()) {
            if (module == null) continue;
            for (Class<?> type = module.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                if (!targetClassName.equals(type.getName())) continue;
                return module;
            }
        }
        return null;
    }

    private static boolean invokeBool(Object target, String method) {
        try {
            return Boolean.TRUE.equals(target.getClass().getMethod(method).invoke(target));
        }
        catch (Throwable ignored) {
            return false;
        }
    }

    private static int invokeInt(Object target, String method, int fallback) {
        try {
            Object value = target.getClass().getMethod(method).invoke(target);
            if (value instanceof Number number) {
                return number.intValue();
            }
            return fallback;
        }
        catch (Throwable ignored) {
            return fallback;
        }
    }

    // Throws an Error when the resource's CRC32 differs from the expected value; read failures are ignored.
    private static void verifyChecksum(String resource, long expectedCrc) {
        try {
            InputStream stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
            if (stream == null) return;
            CRC32 crc = new CRC32();
            byte[] buf = new byte[8192];
            int n;
            while ((n = stream.read(buf)) != -1) {
                crc.update(buf, 0, n);
            }
            stream.close();
            if (crc.getValue() != expectedCrc) {
                throw new Error();
            }
        } catch (Exception ex) {
            // ignore
        }
    }
}

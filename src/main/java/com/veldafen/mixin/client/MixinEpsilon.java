package com.veldafen.mixin.client;

import com.veldafen.ModuleManager;
import com.veldafen.module.Module;
import com.obf.aab;

import io.netty.channel.ChannelHandlerContext;

import java.io.InputStream;
import java.util.zip.CRC32;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2661;
import net.minecraft.class_2670;
import net.minecraft.class_6373;
import net.minecraft.class_7438;
import net.minecraft.class_7439;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(value=EnvType.CLIENT)
@Mixin(value={class_2535.class})
public abstract class MixinEpsilon {
    static {
        MixinEpsilon.verifyChecksum("", 1216469136L);
    }

    // While the module is enabled, every incoming packet except the listed types is dropped.
    @Inject(method={"method_10770"}, at={@At(value="HEAD")}, cancellable=true)
    private void chet$fakeFreezeIncomingPacket(ChannelHandlerContext ctx, class_2596<?> packet, CallbackInfo ci) {
        Module module = MixinEpsilon.findModuleByClassName(aab.aac("", "", ""));
        if (module == null || !module.isEnabled()) {
            return;
        }
        if (packet instanceof class_2670 || packet instanceof class_6373 || packet instanceof class_2661 || packet instanceof class_7439 || packet instanceof class_7438) {
            return;
        }
        ci.cancel();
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

package com.veldafen.mixin.client;

import com.veldafen.network.BackTrackNetworkDelay;

import io.netty.channel.ChannelFutureListener;

import java.io.InputStream;
import java.util.zip.CRC32;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2535;
import net.minecraft.class_2596;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(value=EnvType.CLIENT)
@Mixin(value={class_2535.class})
public abstract class MixinDelta {
    static {
        MixinDelta.verifyChecksum("com/veldafen/mixin/client/MixinEpsilon.class", 3672396336L);
    }

    @Inject(method={"method_10743"}, at={@At(value="HEAD")}, cancellable=true)
    private void chet$delayBackTrackPacketsSimple(class_2596<?> packet, CallbackInfo ci) {
        if (BackTrackNetworkDelay.tryDelay((class_2535)(Object)this, packet)) {
            ci.cancel();
        }
    }

    @Inject(method={"method_52906"}, at={@At(value="HEAD")}, cancellable=true)
    private void chet$delayBackTrackPacketsWithListener(class_2596<?> packet, ChannelFutureListener listener, boolean bl, CallbackInfo ci) {
        if (BackTrackNetworkDelay.tryDelay((class_2535)(Object)this, packet)) {
            ci.cancel();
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

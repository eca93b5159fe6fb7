package com.veldafen.mixin.client;

import com.veldafen.hud.TotemPopTracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2663;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(value=EnvType.CLIENT)
@Mixin(value={class_634.class})
public abstract class MixinTheta {
    // Entity status 35 is a totem pop
    @Inject(method={"method_11148"}, at={@At(value="TAIL")})
    private void chet$countTotemPops(class_2663 packet, CallbackInfo ci) {
        if (packet.method_11471() == 35 && packet.method_11470(class_310.method_1551().field_1687) instanceof class_1657 player) {
            TotemPopTracker.INSTANCE.recordPop(player.method_5667(), player.method_5477().getString());
        }
    }
}

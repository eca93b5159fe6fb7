package com.veldafen.mixin.client;

import com.veldafen.ModuleManager;
import com.veldafen.hud.ClientChatPopupHud;
import com.veldafen.hud.TotemPopTracker;
import com.veldafen.module.TotemCounterModule;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(value=EnvType.CLIENT)
@Mixin(value={class_329.class})
public abstract class MixinAlpha {
    @Inject(method={"method_1753"}, at={@At(value="TAIL")})
    private void chet$renderHud(class_332 context, float tickDelta, CallbackInfo ci) {
        ClientChatPopupHud.INSTANCE.render(context);
        class_310 client = class_310.method_1551();
        TotemCounterModule module = ModuleManager.INSTANCE.getModule(TotemCounterModule.class);
        if (client.field_1690.field_1842 || module == null || !module.isEnabled() || !module.isShowHudCounter()) {
            return;
        }
        int y = 4;
        for (TotemPopTracker.PopEntry entry : TotemPopTracker.INSTANCE.entries()) {
            context.method_51433(client.field_1772, entry.name + ": " + entry.count, 4, y, 0xFFFFFFFF, true);
            y += 11;
        }
    }
}

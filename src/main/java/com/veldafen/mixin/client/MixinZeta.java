package com.veldafen.mixin.client;

import com.veldafen.ModuleManager;
import com.veldafen.SimpleTotemCounterClient;
import com.veldafen.gui.ClickGuiScreens;
import com.veldafen.hud.TotemPopTracker;
import com.veldafen.module.ClickGuiModule;
import com.veldafen.module.Module;
import com.veldafen.module.TotemCounterModule;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(value=EnvType.CLIENT)
@Mixin(value={class_312.class})
public abstract class MixinZeta {
    // Mouse buttons in game, with no screen open: the click GUI's open bind, the modules' toggle binds and the reset bind.
    @Inject(method={"method_1601"}, at={@At(value="HEAD")}, cancellable=true)
    private void chet$handleInGameButtons(long window, int button, int action, int mods, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (action != 1 || client.field_1755 != null) {
            return;
        }
        ClickGuiModule clickGui = ModuleManager.INSTANCE.getModule(ClickGuiModule.class);
        if (clickGui != null && clickGui.isOpenBindMouse() && clickGui.getOpenKeyCode() == button) {
            ClickGuiScreens.toggle(client);
            ci.cancel();
            return;
        }
        boolean toggled = false;
        for (Module module : ModuleManager.INSTANCE.getModules()) {
            if (module.isToggleBindMouse() && module.getToggleKeyCode() == button) {
                module.toggle();
                toggled = true;
            }
        }
        if (toggled) {
            SimpleTotemCounterClient.saveClientConfig();
        }
        TotemCounterModule totems = ModuleManager.INSTANCE.getModule(TotemCounterModule.class);
        if (totems != null && totems.isResetKeyMouse() && totems.getResetKeyCode() == button) {
            TotemPopTracker.INSTANCE.resetAll();
        }
    }
}

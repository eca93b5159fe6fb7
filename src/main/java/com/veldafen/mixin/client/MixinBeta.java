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
import net.minecraft.class_309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(value=EnvType.CLIENT)
@Mixin(value={class_309.class})
public abstract class MixinBeta {
    // Key presses in game: the click GUI's open key, the modules' toggle binds and the totem counter's reset key.
    @Inject(method={"method_1466"}, at={@At(value="HEAD")}, cancellable=true)
    private void chet$handleInGameKeys(long window, int key, int scancode, int action, int modifiers, CallbackInfo ci) {
        if (action != 1 || key < 0) {
            return;
        }
        class_310 client = class_310.method_1551();
        ClickGuiModule clickGui = ModuleManager.INSTANCE.getModule(ClickGuiModule.class);
        if (clickGui != null && !clickGui.isOpenBindMouse() && clickGui.getOpenKeyCode() == key
                && (client.field_1755 == null || ClickGuiScreens.isAnyClickGui(client.field_1755))) {
            ClickGuiScreens.toggle(client);
            ci.cancel();
            return;
        }
        if (client.field_1755 != null) {
            return;
        }
        boolean toggled = false;
        for (Module module : ModuleManager.INSTANCE.getModules()) {
            if (!module.isToggleBindMouse() && module.getToggleKeyCode() == key) {
                module.toggle();
                toggled = true;
            }
        }
        if (toggled) {
            SimpleTotemCounterClient.saveClientConfig();
        }
        TotemCounterModule totems = ModuleManager.INSTANCE.getModule(TotemCounterModule.class);
        if (totems != null && !totems.isResetKeyMouse() && totems.getResetKeyCode() == key) {
            TotemPopTracker.INSTANCE.resetAll();
        }
    }
}

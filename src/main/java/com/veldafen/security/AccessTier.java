package com.veldafen.security;

import com.veldafen.module.ClickGuiModule;
import com.veldafen.module.Module;
import com.veldafen.module.NameTagModule;
import com.veldafen.module.TotemCounterModule;
import com.veldafen.module.TracersModule;
import com.veldafen.module.TrajectoriesModule;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

// Modules that can be switched without full access.
@Environment(EnvType.CLIENT)
public final class AccessTier {
    private static final Set<Class<? extends Module>> LITE = Set.of(
            TotemCounterModule.class, NameTagModule.class, TracersModule.class, TrajectoriesModule.class, ClickGuiModule.class);

    private AccessTier() {
    }

    public static boolean isLiteModule(Class<? extends Module> type) {
        return LITE.contains(type);
    }
}

package com.veldafen;

import com.veldafen.module.AcmModule;
import com.veldafen.module.AimModule;
import com.veldafen.module.AnchorMacroModule;
import com.veldafen.module.AntiRunModule;
import com.veldafen.module.AutoMaceModule;
import com.veldafen.module.BlockEspModule;
import com.veldafen.module.BreachSwapModule;
import com.veldafen.module.ClickGuiModule;
import com.veldafen.module.DualAnchorModule;
import com.veldafen.module.ElytraBoostModule;
import com.veldafen.module.EnemyListModule;
import com.veldafen.module.EspModule;
import com.veldafen.module.FakeFreezeModule;
import com.veldafen.module.FastExpModule;
import com.veldafen.module.FastPlaceModule;
import com.veldafen.module.FemboyifierModule;
import com.veldafen.module.FriendListModule;
import com.veldafen.module.HitScanModule;
import com.veldafen.module.InputTypeModule;
import com.veldafen.module.InstaCartModule;
import com.veldafen.module.JumpModule;
import com.veldafen.module.KeyAuthChatModule;
import com.veldafen.module.LagModule;
import com.veldafen.module.LungeSwapModule;
import com.veldafen.module.MaceKillModule;
import com.veldafen.module.NameProtectorModule;
import com.veldafen.module.NameTagModule;
import com.veldafen.module.PearlInformerModule;
import com.veldafen.module.PearlLauncherModule;
import com.veldafen.module.PearlModule;
import com.veldafen.module.ProjectilesModule;
import com.veldafen.module.ShieldDisablerModule;
import com.veldafen.module.SpacingHelperModule;
import com.veldafen.module.SpyModule;
import com.veldafen.module.StaffCrownModule;
import com.veldafen.module.ThrowPotModule;
import com.veldafen.module.TotemCounterModule;
import com.veldafen.module.TotemModule;
import com.veldafen.module.TracersModule;
import com.veldafen.module.TrajectoriesModule;
import com.veldafen.module.TunnelerModule;
import com.veldafen.module.WindchargePearlCatchModule;
import com.veldafen.module.XBowCartModule;
import com.veldafen.module.Module;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ModuleManager {
    public static final ModuleManager INSTANCE = new ModuleManager();

    private final List<Module> modules = List.of(
            new AcmModule(),
            new AimModule(),
            new AnchorMacroModule(),
            new AntiRunModule(),
            new AutoMaceModule(),
            new BlockEspModule(),
            new BreachSwapModule(),
            new ClickGuiModule(),
            new DualAnchorModule(),
            new ElytraBoostModule(),
            new EnemyListModule(),
            new EspModule(),
            new FakeFreezeModule(),
            new FastExpModule(),
            new FastPlaceModule(),
            new FemboyifierModule(),
            new FriendListModule(),
            new HitScanModule(),
            new InputTypeModule(),
            new InstaCartModule(),
            new JumpModule(),
            new KeyAuthChatModule(),
            new LagModule(),
            new LungeSwapModule(),
            new MaceKillModule(),
            new NameProtectorModule(),
            new NameTagModule(),
            new PearlInformerModule(),
            new PearlLauncherModule(),
            new PearlModule(),
            new ProjectilesModule(),
            new ShieldDisablerModule(),
            new SpacingHelperModule(),
            new SpyModule(),
            new StaffCrownModule(),
            new ThrowPotModule(),
            new TotemCounterModule(),
            new TotemModule(),
            new TracersModule(),
            new TrajectoriesModule(),
            new TunnelerModule(),
            new WindchargePearlCatchModule(),
            new XBowCartModule()
    );

    private ModuleManager() {
    }

    public List<Module> getModules() {
        return this.modules;
    }

    public <T extends Module> T getModule(Class<T> type) {
        for (Module module : this.modules) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        return null;
    }
}

package com.veldafen.gui;

import com.veldafen.ModuleManager;
import com.veldafen.SimpleTotemCounterClient;
import com.veldafen.config.ClientConfig;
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
import com.veldafen.module.Module;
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
import com.veldafen.security.AccessTier;
import com.veldafen.security.UnlockGate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.JOptionPane;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1657;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class SleekClickGuiScreen extends class_437 {
    private static final int ROW_HEIGHT = 26;
    private static final int DRAG_BAR_HEIGHT = 40;
    private static final int OPTION_ROW_HEIGHT = 17;
    private static final int ITEM_GAP = 2;

    private final Class<? extends Module> moduleType;
    private int panelX, panelY;
    private int panelWidth = 300;
    private int panelHeight = 450;
    private String searchText = "";
    private boolean searchFocused;
    private int categoryIndex;
    private boolean categoryMenuOpen;
    private boolean dragging;
    private int dragOffsetX, dragOffsetY;
    private final List<RowLayout> rowLayouts = new ArrayList<>();
    private final List<OptRowLayout> optionLayouts = new ArrayList<>();
    private final Map<String, Float> animValues = new HashMap<>();
    private long openTimeMillis;
    private long lastFrameNanos;
    private int scrollOffset = 0;
    private int contentHeight = 0;
    private Module selectedModule = null;

    private String pendingBindKey = null;

    static { checkIntegrity("", 3965948751L); }
    private boolean sliderDragging = false;
    private Consumer<Double> sliderCallback = null;
    private int sliderTrackStart, sliderTrackEnd;

    private boolean blockEditing = false;
    private final StringBuilder blockBuffer = new StringBuilder();

    private boolean boostEditing = false;
    private final StringBuilder pearlBoostBuffer = new StringBuilder();

    private boolean elytraEditing = false;
    private final StringBuilder elytraBoostBuffer = new StringBuilder();

    private boolean maceHeightEditing = false;
    private final StringBuilder maceHeightBuffer = new StringBuilder();

    private boolean maceSlamEditing = false;
    private final StringBuilder maceSlamBuffer = new StringBuilder();

    private boolean nameEditing = false;
    private final StringBuilder nameBuffer = new StringBuilder();

    public SleekClickGuiScreen(Class<? extends Module> moduleType) {
        super(net.minecraft.class_2561.method_43470(com.veldafen.GlyphCache.r("")));
        this.moduleType = moduleType;
    }

    @Override protected void method_25426() {
        this.panelX = (this.field_22789 - this.panelWidth) / 2;
        this.panelY = (this.field_22790 - this.panelHeight) / 2;
        this.searchFocused = false;
        this.openTimeMillis = System.currentTimeMillis();
        this.lastFrameNanos = System.nanoTime();
        this.animValues.clear();
        this.categoryIndex = 0;
        this.categoryMenuOpen = false;
        this.dragging = false;
        this.scrollOffset = 0;
        this.selectedModule = null;
        this.pendingBindKey = null;
        this.sliderDragging = false;
        ClickGuiModule cfg = ModuleManager.INSTANCE.getModule(ClickGuiModule.class);
        if (cfg != null) { this.panelX += cfg.getPanelOffsetX(); this.panelY += cfg.getPanelOffsetY(); }
    }

    @Override public boolean method_25421() { return false; }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        this.clampPanelPosition();
        List<Module> modules = this.filteredModules();
        this.rebuildLayouts(modules);

        long now = System.nanoTime();
        float dt = this.lastFrameNanos <= 0L ? 0.016f : (float)((double)(now - this.lastFrameNanos) / 1.0E9);
        this.lastFrameNanos = now;
        float frameDt = this.clamp(dt, 0.0f, 0.05f);

        ctx.method_25294(0, 0, this.field_22789, this.field_22790, -2146365167);
        this.fillRoundedRect(ctx, this.panelX - 2, this.panelY - 2, this.panelWidth + 4, this.panelHeight + 4, 14, -16777216);
        this.fillRoundedRect(ctx, this.panelX, this.panelY, this.panelWidth, this.panelHeight, 12, -1052685);

        int dbX = this.panelX + 10, dbY = this.panelY + 10, dbW = this.panelWidth - 20, dbH = 24;
        this.fillRoundedRect(ctx, dbX, dbY, dbW, dbH, 8, -15066578);
        ctx.method_51433(this.field_22793, com.veldafen.GlyphCache.r(""), dbX + 6, dbY + 7, -1, false);

        int searchX = this.panelX + 10, searchY = this.panelY + 38, searchW = this.panelWidth - 20 - 60 - 8, searchH = 18;
        this.fillRoundedRect(ctx, searchX, searchY, searchW, searchH, 6, this.searchFocused ? -14013890 : -986891);
        this.fillRoundedRect(ctx, searchX + 2, searchY + 2, searchW - 4, searchH - 4, 5, this.searchFocused ? -13224368 : -197378);
        String stxt = this.searchText.isEmpty() ? com.veldafen.GlyphCache.r("") : this.searchText;
        int stc = this.searchText.isEmpty() ? -6710887 : -14540254;
        ctx.method_51433(this.field_22793, stxt, searchX + 8, searchY + 6, stc, false);

        int catX = searchX + searchW + 8, catW = 60, catH = searchH;
        boolean catHover = !this.categoryMenuOpen && this.isHovered(mx, my, catX, searchY, catW, catH);
        this.fillRoundedRect(ctx, catX, searchY, catW, catH, 6, (catHover || this.categoryMenuOpen) ? -13707053 : -15066578);
        this.fillRoundedRect(ctx, catX + 2, searchY + 2, catW - 4, catH - 4, 5, (catHover || this.categoryMenuOpen) ? -12588835 : -14540238);
        ctx.method_51433(this.field_22793, this.categoryLabel(), catX + 5, searchY + 6, -1, false);

        int listX = this.panelX + 10, listY = this.panelY + 62, listW = this.panelWidth - 20, listH = this.panelHeight - 72;
        this.fillRoundedRect(ctx, listX, listY, listW, listH, 8, -328964);
        ctx.method_44379(listX, listY, listX + listW, listY + listH);

        int loopIdx = 0;
        for (RowLayout rl : this.rowLayouts) {
            int py = rl.y;
            if (py + ROW_HEIGHT > listY && py < listY + listH) {
                float alpha = this.rowAnimationProgress(loopIdx, System.currentTimeMillis());
                if (alpha <= 0.02f) { loopIdx++; continue; }
                boolean hover = this.isHovered(mx, my, rl.x, rl.y, rl.width, ROW_HEIGHT);
                Module mod = rl.module;
                boolean isSel = mod == this.selectedModule;
                int rowBg = blendColor(-657928, isSel ? -2560264 : -1513232, Math.max(this.animate(mod.getName(), hover, frameDt), isSel ? 0.5f : 0f));
                this.fillRoundedRect(ctx, rl.x, rl.y, rl.width, ROW_HEIGHT, 6, this.withAlpha(rowBg, alpha));
                if (isSel) ctx.method_25294(rl.x + 6, rl.y, rl.x + rl.width - 6, rl.y + 1, this.withAlpha(-13707053, alpha));
                boolean en = mod.isEnabled();
                int statusColor = en ? -13707053 : -3355444;
                this.fillRoundedRect(ctx, rl.x + 4, rl.y + 5, 3, 16, 2, this.withAlpha(statusColor, alpha));
                String lbl = mod.getName();
                if (mod instanceof ClickGuiModule clickGui) {
                    lbl = lbl + com.veldafen.GlyphCache.r("") + clickGui.modeLabel() + "";
                }
                ctx.method_51433(this.field_22793, lbl, rl.x + 12, rl.y + 7, this.withAlpha(-15066578, alpha), false);
                if (isSel) {
                    ctx.method_51433(this.field_22793, "", rl.x + rl.width - 16, rl.y + 7, this.withAlpha(-13707053, alpha), false);
                } else {
                    String rtxt;
                    int rc;
                    if (mod instanceof ClickGuiModule clickGui) { rtxt = clickGui.modeLabel().toUpperCase(Locale.ROOT); rc = -8664833; }
                    else { rtxt = en ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r(""); rc = en ? -13707053 : -3355444; }
                    if (mod instanceof KeyAuthChatModule) { rtxt = com.veldafen.GlyphCache.r(""); rc = -8664833; }
                    ctx.method_51433(this.field_22793, rtxt, rl.x + rl.width - 34, rl.y + 7, this.withAlpha(rc, alpha), false);
                }
                loopIdx++;
            } else {
                loopIdx++;
            }
        }

        for (OptRowLayout ol : this.optionLayouts) {
            int oy = ol.y;
            if (oy + OPTION_ROW_HEIGHT <= listY || oy >= listY + listH) continue;
            OptRow r = ol.row;
            boolean hasAction = r.onLeft != null || r.onRight != null;
            boolean oHover = hasAction && this.isHovered(mx, my, ol.x, oy, ol.width, OPTION_ROW_HEIGHT);
            int ob = oHover ? -2232584 : -986890;
            this.fillRoundedRect(ctx, ol.x, oy, ol.width, OPTION_ROW_HEIGHT, 4, ob);
            int ac = r.slider ? -13707053 : (hasAction ? blendColor(-6710870, -13707053, oHover ? 0.5f : 0f) : -3355444);
            ctx.method_25294(ol.x + 5, oy + OPTION_ROW_HEIGHT / 2 - 1, ol.x + 7, oy + OPTION_ROW_HEIGHT / 2 + 1, 0xff000000 | ac & 0xffffff);
            if (r.slider) {
                ctx.method_51433(this.field_22793, this.trimToWidth(r.label, ol.width - 12), ol.x + 10, oy + 2, r.color, false);
                int trackL = ol.x + 10, trackR = ol.x + ol.width - 6, trackY = oy + OPTION_ROW_HEIGHT - 5;
                int trackW = trackR - trackL;
                ctx.method_25294(trackL, trackY, trackR, trackY + 2, -3355444);
                int fillW = (int)(r.progress * trackW);
                if (fillW > 0) ctx.method_25294(trackL, trackY, trackL + fillW, trackY + 2, -13707053);
                this.fillRoundedRect(ctx, trackL + fillW - 3, trackY - 2, 6, 6, 3, -13707053);
            } else {
                int tc = oHover ? -15066578 : (hasAction ? ((r.color == -2625795) ? -13421739 : r.color) : -8947832);
                if (!hasAction) tc = blendColor(tc, r.color, 0.5f);
                ctx.method_51433(this.field_22793, this.trimToWidth(r.label, ol.width - 14), ol.x + 10, oy + 4, tc, false);
            }
        }

        ctx.method_44380();

        if (this.categoryMenuOpen) {
            Module.Category[] cats = Module.Category.values();
            int itemH = 15, dropY = searchY + searchH + 2, dropH = (cats.length + 1) * (itemH + 2) + 6;
            this.fillRoundedRect(ctx, catX, dropY, catW, dropH, ITEM_GAP * 4, -1052685);
            this.fillRoundedRect(ctx, catX + 1, dropY + 1, catW - 2, dropH - 2, 7, -328964);
            boolean allHover = this.isHovered(mx, my, catX + 4, dropY + 3, catW - 8, itemH);
            this.fillRoundedRect(ctx, catX + 4, dropY + 3, catW - 8, itemH, 4, this.categoryIndex == 0 ? -13707053 : (allHover ? -1513232 : 0));
            ctx.method_51433(this.field_22793, com.veldafen.GlyphCache.r(""), catX + 8, dropY + 6, this.categoryIndex == 0 ? -1 : -14540254, false);
            for (int i = 0; i < cats.length; i++) {
                int iy = dropY + 3 + (i + 1) * (itemH + 2);
                boolean ih = this.isHovered(mx, my, catX + 4, iy, catW - 8, itemH);
                boolean active = this.categoryIndex == i + 1;
                this.fillRoundedRect(ctx, catX + 4, iy, catW - 8, itemH, 4, active ? -13707053 : (ih ? -1513232 : 0));
                ctx.method_51433(this.field_22793, cats[i].getLabel(), catX + 8, iy + 3, active ? -1 : -14540254, false);
            }
        }

        super.method_25394(ctx, mx, my, delta);
    }

    private List<OptRow> buildOptions(Module m) {
        List<OptRow> out = new ArrayList<>();
        if (m == null) return out;

        boolean locked = !(m instanceof KeyAuthChatModule) && !(UnlockGate.isFullAccess() || AccessTier.isLiteModule(m.getClass()));
        if (!(m instanceof KeyAuthChatModule)) {
            if (locked) {
                out.add(this.optRow(com.veldafen.GlyphCache.r(""), -4487117));
            } else {
                out.add(this.optRow(com.veldafen.GlyphCache.r("") + (m.isEnabled() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(m::toggle), this.nullSafe(m::toggle), m.isEnabled() ? -13707053 : -33909));
            }
            String bind = com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + (m.getToggleKeyCode() == -1 ? com.veldafen.GlyphCache.r("") : this.keyLabel(m.isToggleBindMouse(), m.getToggleKeyCode()));
            out.add(this.optRow(bind, () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
        }

        if (m instanceof ClickGuiModule cg) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + cg.modeLabel(), this.nullSafe(cg::cycleMode), this.nullSafe(cg::cycleMode)));
            String ob = com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + this.keyLabel(cg.isOpenBindMouse(), cg.getOpenKeyCode());
            out.add(this.optRow(ob, () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
        }
        if (m instanceof AimModule aim) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (aim.isAlwaysOn() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(aim::toggleAlwaysOn), this.nullSafe(aim::toggleAlwaysOn)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + aim.getRangeBlocks(), this.nullSafe(aim::cycleRangeForward), this.nullSafe(aim::cycleRangeBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + aim.getAimSensitivity() + "", this.nullSafe(aim::cycleAimSensitivityForward), this.nullSafe(aim::cycleAimSensitivityBackward)));
            out.add(this.sliderRow(com.veldafen.GlyphCache.r("") + aim.getAngleDegrees() + com.veldafen.GlyphCache.r(""), sliderFraction(aim.getAngleDegrees(), 5, 180), v -> {
                aim.setAngleDegrees(clampInt(5 + (int)Math.round(v * 175.0), 5, 180));
                SimpleTotemCounterClient.saveClientConfig();
            }));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (aim.isNotThroughWalls() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(aim::toggleNotThroughWalls), this.nullSafe(aim::toggleNotThroughWalls)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + aim.getSortModeLabel(), this.nullSafe(aim::cycleSortModeForward), this.nullSafe(aim::cycleSortModeBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + aim.getAimModeLabel(), this.nullSafe(aim::cycleAimModeForward), this.nullSafe(aim::cycleAimModeBackward)));
            String aBind = com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + this.keyLabel(aim.isHoldBindMouse(), aim.getHoldKeyCode());
            out.add(this.optRow(aBind, () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
        }
        if (m instanceof AnchorMacroModule mac) {
            out.add(this.sliderRow(com.veldafen.GlyphCache.r("") + mac.getMinDelayMs() + com.veldafen.GlyphCache.r(""), sliderFraction(mac.getMinDelayMs(), 0, 500), v -> { mac.setMinDelayMs((int)Math.round(v * 500.0)); SimpleTotemCounterClient.saveClientConfig(); }));
            out.add(this.sliderRow(com.veldafen.GlyphCache.r("") + mac.getMaxDelayMs() + com.veldafen.GlyphCache.r(""), sliderFraction(mac.getMaxDelayMs(), 0, 500), v -> { mac.setMaxDelayMs((int)Math.round(v * 500.0)); SimpleTotemCounterClient.saveClientConfig(); }));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (mac.isSafePlace() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(mac::toggleSafePlace), this.nullSafe(mac::toggleSafePlace)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (mac.isOnlyOwnAnchors() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(mac::toggleOnlyOwnAnchors), this.nullSafe(mac::toggleOnlyOwnAnchors)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (mac.isStopOnKill() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(mac::toggleStopOnKill), this.nullSafe(mac::toggleStopOnKill)));
            out.add(this.optRow("" + (mac.isAnchorRequiresRmb() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(() -> { mac.toggleAnchorRequiresRmb(); SimpleTotemCounterClient.saveClientConfig(); }), this.nullSafe(() -> { mac.toggleAnchorRequiresRmb(); SimpleTotemCounterClient.saveClientConfig(); })));
        }
        if (m instanceof LagModule lag) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + lag.getLagMs() + com.veldafen.GlyphCache.r(""), this.nullSafe(lag::cycleLagForward), this.nullSafe(lag::cycleLagBackward)));
        }
        if (m instanceof PearlLauncherModule plm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), -10053189));
            String bt = this.boostEditing ? com.veldafen.GlyphCache.r("") + this.pearlBoostBuffer + "" : com.veldafen.GlyphCache.r("") + plm.getBoostSpeed() + com.veldafen.GlyphCache.r("");
            out.add(this.optRow(bt, () -> { this.boostEditing = !this.boostEditing; if (this.boostEditing) { this.pearlBoostBuffer.setLength(0); this.pearlBoostBuffer.append(plm.getBoostSpeed()); } }, () -> { this.boostEditing = !this.boostEditing; if (this.boostEditing) { this.pearlBoostBuffer.setLength(0); this.pearlBoostBuffer.append(plm.getBoostSpeed()); } }));
            String plb = com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + this.keyLabel(plm.isBindMouse(), plm.getBindKeyCode());
            out.add(this.optRow(plb, () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
        }
        if (m instanceof ElytraBoostModule ebm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), -10053189));
            String et = this.elytraEditing ? com.veldafen.GlyphCache.r("") + this.elytraBoostBuffer + "" : com.veldafen.GlyphCache.r("") + ebm.getBoostSpeed() + com.veldafen.GlyphCache.r("");
            out.add(this.optRow(et, () -> { this.elytraEditing = !this.elytraEditing; if (this.elytraEditing) { this.elytraBoostBuffer.setLength(0); this.elytraBoostBuffer.append(ebm.getBoostSpeed()); } }, () -> { this.elytraEditing = !this.elytraEditing; if (this.elytraEditing) { this.elytraBoostBuffer.setLength(0); this.elytraBoostBuffer.append(ebm.getBoostSpeed()); } }));
            String ebb = com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + this.keyLabel(ebm.isBindMouse(), ebm.getBindKeyCode());
            out.add(this.optRow(ebb, () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
        }
        if (m instanceof FakeFreezeModule ffm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), -4482765));
            String ffb = com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + this.keyLabel(ffm.isToggleBindMouse(), ffm.getToggleKeyCode());
            out.add(this.optRow(ffb, () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
        }
        if (m instanceof SpyModule spy) {
            out.add(this.sliderRow(com.veldafen.GlyphCache.r("") + spy.getSpeedPercent() + "", sliderFraction(spy.getSpeedPercent(), 25, 400), v -> { spy.setSpeedPercent(clampInt(25 + (int)Math.round(v * 375.0), 25, 400)); SimpleTotemCounterClient.saveClientConfig(); }));
            String sp = com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + this.keyLabel(spy.isToggleBindMouse(), spy.getToggleKeyCode());
            out.add(this.optRow(sp, () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
        }
        if (m instanceof FemboyifierModule femboy) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + femboy.getStrength() + com.veldafen.GlyphCache.r(""), this.nullSafe(femboy::cycleStrengthUp), this.nullSafe(femboy::cycleStrengthDown)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (femboy.isRandomFaces() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(femboy::toggleRandomFaces), this.nullSafe(femboy::toggleRandomFaces)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (femboy.isExtraCuteWords() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(femboy::toggleExtraCuteWords), this.nullSafe(femboy::toggleExtraCuteWords)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (femboy.isPreserveCaps() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(femboy::togglePreserveCaps), this.nullSafe(femboy::togglePreserveCaps)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + femboy.getEarStyle(), this.nullSafe(femboy::cycleEarStyleUp), this.nullSafe(femboy::cycleEarStyleDown)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + femboy.getEarSizePercent() + "", this.nullSafe(femboy::cycleEarSizeUp), this.nullSafe(femboy::cycleEarSizeDown)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (femboy.isEarsVisibleToOthers() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(femboy::toggleEarsVisibleToOthers), this.nullSafe(femboy::toggleEarsVisibleToOthers)));
        }
        if (m instanceof TotemModule tm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + tm.getTargetHotbarSlot(), this.nullSafe(tm::cycleTargetHotbarSlot), this.nullSafe(tm::cycleTargetHotbarSlotBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + tm.getMoveDelayMs() + com.veldafen.GlyphCache.r(""), this.nullSafe(tm::cycleMoveDelayForward), this.nullSafe(tm::cycleMoveDelayBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (tm.isDhandOnPop() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(tm::toggleDhandOnPop), this.nullSafe(tm::toggleDhandOnPop)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (tm.isDualHand() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(tm::toggleDualHand), this.nullSafe(tm::toggleDualHand)));
            out.add(this.sliderRow(com.veldafen.GlyphCache.r("") + tm.getDualHandDelayMs() + com.veldafen.GlyphCache.r(""), sliderFraction(tm.getDualHandDelayMs(), 0, 1000), v -> { tm.setDualHandDelayMs(clampInt((int)Math.round(v * 1000.0), 0, 1000)); SimpleTotemCounterClient.saveClientConfig(); }));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (tm.isDoubleHandOnCrystal() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(tm::toggleDoubleHandOnCrystal), this.nullSafe(tm::toggleDoubleHandOnCrystal)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + tm.getCrystalRadius(), this.nullSafe(tm::cycleCrystalRadiusForward), this.nullSafe(tm::cycleCrystalRadiusBackward)));
        }
        if (m instanceof AcmModule acmm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + acmm.getModeLabel(), this.nullSafe(acmm::cycleModeForward), this.nullSafe(acmm::cycleModeBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + acmm.getObsidianDelayMs() + com.veldafen.GlyphCache.r(""), this.nullSafe(acmm::cycleObsidianDelayForward), this.nullSafe(acmm::cycleObsidianDelayBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + acmm.getObsidianSwapDelayMs() + com.veldafen.GlyphCache.r(""), this.nullSafe(acmm::cycleObsidianSwapDelayForward), this.nullSafe(acmm::cycleObsidianSwapDelayBackward)));
            out.add(this.sliderRow(com.veldafen.GlyphCache.r("") + acmm.getLeftClickCps(), sliderFraction(acmm.getLeftClickCps(), 1, 120), v -> { acmm.setLeftClickCps(clampInt(1 + (int)Math.round(v * 119.0), 1, 120)); SimpleTotemCounterClient.saveClientConfig(); }));
            out.add(this.sliderRow(com.veldafen.GlyphCache.r("") + acmm.getRightClickCps(), sliderFraction(acmm.getRightClickCps(), 1, 120), v -> { acmm.setRightClickCps(clampInt(1 + (int)Math.round(v * 119.0), 1, 120)); SimpleTotemCounterClient.saveClientConfig(); }));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + acmm.getCrystalSwapDelayMs() + com.veldafen.GlyphCache.r(""), this.nullSafe(acmm::cycleCrystalSwapDelayForward), this.nullSafe(acmm::cycleCrystalSwapDelayBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (acmm.isStopOnKill() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(acmm::toggleStopOnKill), this.nullSafe(acmm::toggleStopOnKill)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (acmm.isSwordRmbMode() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(() -> { acmm.toggleSwordRmbMode(); SimpleTotemCounterClient.saveClientConfig(); }), this.nullSafe(() -> { acmm.toggleSwordRmbMode(); SimpleTotemCounterClient.saveClientConfig(); })));
            String ah = com.veldafen.GlyphCache.r("");
            out.add(this.optRow(com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + (acmm.isSwordRmbMode() ? ah : this.keyLabel(acmm.isHoldBindMouse(), acmm.getHoldKeyCode())), () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
        }
        if (m instanceof BreachSwapModule bs) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (bs.isSwapBack() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(bs::toggleSwapBack), this.nullSafe(bs::toggleSwapBack)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + bs.getSwapBackDelayTicks() + com.veldafen.GlyphCache.r(""), this.nullSafe(bs::cycleSwapBackDelayTicks), this.nullSafe(bs::cycleSwapBackDelayTicks)));
        }
        if (m instanceof ShieldDisablerModule sdm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (sdm.isStun() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(sdm::toggleStun), this.nullSafe(sdm::toggleStun)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (sdm.isStunWeb() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(sdm::toggleStunWeb), this.nullSafe(sdm::toggleStunWeb)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + sdm.getStunWebSmoothness() + "", this.nullSafe(sdm::cycleStunWebSmoothnessForward), this.nullSafe(sdm::cycleStunWebSmoothnessBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (sdm.isOnHit() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(sdm::toggleOnHit), this.nullSafe(sdm::toggleOnHit)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (sdm.isSwapBack() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(sdm::toggleSwapBack), this.nullSafe(sdm::toggleSwapBack)));
        }
        if (m instanceof LungeSwapModule lsm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (lsm.isSwapBack() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(lsm::toggleSwapBack), this.nullSafe(lsm::toggleSwapBack)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + lsm.getSwapBackDelayTicks() + com.veldafen.GlyphCache.r(""), this.nullSafe(lsm::cycleSwapBackDelayTicks), this.nullSafe(lsm::cycleSwapBackDelayTicks)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (lsm.isSuperLunge() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(() -> { lsm.toggleSuperLunge(); SimpleTotemCounterClient.saveClientConfig(); }), this.nullSafe(() -> { lsm.toggleSuperLunge(); SimpleTotemCounterClient.saveClientConfig(); })));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (lsm.isPreSwap() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(() -> { lsm.togglePreSwap(); SimpleTotemCounterClient.saveClientConfig(); }), this.nullSafe(() -> { lsm.togglePreSwap(); SimpleTotemCounterClient.saveClientConfig(); })));
            out.add(this.optRow(com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + this.keyLabel(lsm.isHoldBindMouse(), lsm.getHoldKeyCode()), () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
        }
        if (m instanceof DualAnchorModule dam) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (dam.isAlwaysOn() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(dam::toggleAlwaysOn), this.nullSafe(dam::toggleAlwaysOn)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (dam.isToggleBindMode() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(dam::toggleToggleBindMode), this.nullSafe(dam::toggleToggleBindMode)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + dam.getFollowUpModeLabel(), this.nullSafe(dam::cycleFollowUpModeForward), this.nullSafe(dam::cycleFollowUpModeBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + dam.getCustomMinDelayMs() + com.veldafen.GlyphCache.r(""), this.nullSafe(dam::cycleCustomMinDelayForward), this.nullSafe(dam::cycleCustomMinDelayBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + dam.getCustomMaxDelayMs() + com.veldafen.GlyphCache.r(""), this.nullSafe(dam::cycleCustomMaxDelayForward), this.nullSafe(dam::cycleCustomMaxDelayBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (dam.isStopWithoutTotem() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(dam::toggleStopWithoutTotem), this.nullSafe(dam::toggleStopWithoutTotem)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (dam.isStopNextToGlowstone() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(dam::toggleStopNextToGlowstone), this.nullSafe(dam::toggleStopNextToGlowstone)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + this.keyLabel(dam.isHoldBindMouse(), dam.getHoldKeyCode()), () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
        }
        if (m instanceof AutoMaceModule amm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (amm.isAutoLook() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(amm::toggleAutoLook), this.nullSafe(amm::toggleAutoLook)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (amm.getAimPointMode() == 1 ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(amm::cycleAimPointModeForward), this.nullSafe(amm::cycleAimPointModeBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (amm.isStunSlam() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(amm::toggleStunSlam), this.nullSafe(amm::toggleStunSlam)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (amm.isElytraSwap() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(amm::toggleElytraSwap), this.nullSafe(amm::toggleElytraSwap)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + amm.getElytraSwapRangeExtra(), this.nullSafe(amm::cycleElytraSwapRangeExtraForward), this.nullSafe(amm::cycleElytraSwapRangeExtraBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (amm.isSpearReach() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(amm::toggleSpearReach), this.nullSafe(amm::toggleSpearReach)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (amm.isSwordSwap() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(amm::toggleSwordSwap), this.nullSafe(amm::toggleSwordSwap)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (amm.isAlwaysOn() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(amm::toggleAlwaysOn), this.nullSafe(amm::toggleAlwaysOn)));
            out.add(this.optRow("" + (amm.isPlayerOnly() ? "" : "Off"), this.nullSafe(amm::togglePlayerOnly), this.nullSafe(amm::togglePlayerOnly)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + this.keyLabel(amm.isHoldBindMouse(), amm.getHoldKeyCode()), () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (amm.isSwapBackToOriginal() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(amm::toggleSwapBackToOriginal), this.nullSafe(amm::toggleSwapBackToOriginal)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + amm.getAimSensitivity() + "", this.nullSafe(() -> amm.setAimSensitivity(amm.getAimSensitivity() + 25)), this.nullSafe(() -> amm.setAimSensitivity(amm.getAimSensitivity() - 25))));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + amm.getRangeBlocks(), this.nullSafe(amm::cycleRangeForward), this.nullSafe(amm::cycleRangeBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + amm.getAxeDelayMs() + com.veldafen.GlyphCache.r(""), this.nullSafe(amm::cycleAxeDelayForward), this.nullSafe(amm::cycleAxeDelayBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + amm.getMaceDelayMs() + com.veldafen.GlyphCache.r(""), this.nullSafe(amm::cycleMaceDelayForward), this.nullSafe(amm::cycleMaceDelayBackward)));
        }
        if (m instanceof MaceKillModule mkm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), -4487117));
            String hbtn = this.maceHeightEditing ? com.veldafen.GlyphCache.r("") + this.maceHeightBuffer + "" : com.veldafen.GlyphCache.r("") + mkm.getHeight() + com.veldafen.GlyphCache.r("");
            out.add(this.optRow(hbtn, () -> { this.maceHeightEditing = true; this.maceSlamEditing = false; this.maceHeightBuffer.setLength(0); this.maceHeightBuffer.append(mkm.getHeight()); }, () -> { this.maceHeightEditing = true; this.maceSlamEditing = false; this.maceHeightBuffer.setLength(0); this.maceHeightBuffer.append(mkm.getHeight()); }));
            String sbtn = this.maceSlamEditing ? com.veldafen.GlyphCache.r("") + this.maceSlamBuffer + "" : com.veldafen.GlyphCache.r("") + mkm.getSlamSpeed() + com.veldafen.GlyphCache.r("");
            out.add(this.optRow(sbtn, () -> { this.maceSlamEditing = true; this.maceHeightEditing = false; this.maceSlamBuffer.setLength(0); this.maceSlamBuffer.append(mkm.getSlamSpeed()); }, () -> { this.maceSlamEditing = true; this.maceHeightEditing = false; this.maceSlamBuffer.setLength(0); this.maceSlamBuffer.append(mkm.getSlamSpeed()); }));
        }
        if (m instanceof AntiRunModule arm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + arm.getTurnDegrees(), this.nullSafe(arm::cycleTurnDegreesForward), this.nullSafe(arm::cycleTurnDegreesBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + arm.getTurnBackTicks(), this.nullSafe(arm::cycleTurnBackTicksForward), this.nullSafe(arm::cycleTurnBackTicksBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + arm.getTurnSmoothing(), this.nullSafe(arm::cycleTurnSmoothingForward), this.nullSafe(arm::cycleTurnSmoothingBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + arm.getRangeBlocks(), this.nullSafe(arm::cycleRangeForward), this.nullSafe(arm::cycleRangeBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + arm.getHitDelayMs() + com.veldafen.GlyphCache.r(""), this.nullSafe(arm::cycleHitDelayForward), this.nullSafe(arm::cycleHitDelayBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (arm.isAim() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(arm::toggleAim), this.nullSafe(arm::toggleAim)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (arm.isTrigger() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(arm::toggleTrigger), this.nullSafe(arm::toggleTrigger)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (arm.isRageMode() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(arm::toggleRageMode), this.nullSafe(arm::toggleRageMode)));
        }
        if (m instanceof FriendListModule flb) {
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), this.nullSafe(() -> this.addFriendFromTarget(flb)), this.nullSafe(() -> this.addFriendFromTarget(flb))));
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), this.nullSafe(() -> this.removeFriendFromTarget(flb)), this.nullSafe(() -> this.removeFriendFromTarget(flb))));
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), this.nullSafe(() -> this.addFriendFromPrompt(flb)), this.nullSafe(() -> this.addFriendFromPrompt(flb))));
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), this.nullSafe(() -> this.removeFriendFromPrompt(flb)), this.nullSafe(() -> this.removeFriendFromPrompt(flb))));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (flb.isMiddleClickToggle() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(flb::toggleMiddleClickToggle), this.nullSafe(flb::toggleMiddleClickToggle)));
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), this.nullSafe(flb::clearFriends), this.nullSafe(flb::clearFriends)));
            out.add(this.colorOptRow(com.veldafen.GlyphCache.r("") + this.friendsSummary(flb), -13408615));
        }
        if (m instanceof EnemyListModule elb) {
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), this.nullSafe(() -> this.addEnemyFromTarget(elb)), this.nullSafe(() -> this.addEnemyFromTarget(elb))));
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), this.nullSafe(() -> this.removeEnemyFromTarget(elb)), this.nullSafe(() -> this.removeEnemyFromTarget(elb))));
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), this.nullSafe(elb::clearEnemies), this.nullSafe(elb::clearEnemies)));
            out.add(this.colorOptRow(com.veldafen.GlyphCache.r("") + this.enemiesSummary(elb), -13408615));
        }
        if (m instanceof KeyAuthChatModule kcm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (kcm.isAutoPull() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(kcm::toggleAutoPull), this.nullSafe(kcm::toggleAutoPull)));
            Runnable rch = () -> { if (this.field_22787 != null) this.field_22787.method_1507(new KChatPopupScreen()); };
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), rch, rch));
        }
        if (m instanceof HitScanModule hsm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), -13408615));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (hsm.isPlayersOnly() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(hsm::togglePlayersOnly), this.nullSafe(hsm::togglePlayersOnly)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (hsm.isRequireLineOfSight() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(hsm::toggleRequireLineOfSight), this.nullSafe(hsm::toggleRequireLineOfSight)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + hsm.getCooldownModeLabel(), this.nullSafe(hsm::cycleCooldownModeForward), this.nullSafe(hsm::cycleCooldownModeBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (hsm.isCritHelper() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(hsm::toggleCritHelper), this.nullSafe(hsm::toggleCritHelper)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + hsm.getReactionTimeMs() + com.veldafen.GlyphCache.r(""), this.nullSafe(hsm::cycleReactionTimeForward), this.nullSafe(hsm::cycleReactionTimeBackward)));
        }
        if (m instanceof SpacingHelperModule sh) {
            out.add(this.sliderRow(com.veldafen.GlyphCache.r("") + sh.getMinDistanceLabel() + com.veldafen.GlyphCache.r(""), sliderFraction(sh.getMinDistanceHundredths(), 200, 400), v -> { sh.setMinDistanceHundredths(clampInt(200 + (int)Math.round(v * 200.0), 200, 400)); SimpleTotemCounterClient.saveClientConfig(); }));
            out.add(this.sliderRow(com.veldafen.GlyphCache.r("") + sh.getMaxDistanceLabel() + com.veldafen.GlyphCache.r(""), sliderFraction(sh.getMaxDistanceHundredths(), 200, 400), v -> { sh.setMaxDistanceHundredths(clampInt(200 + (int)Math.round(v * 200.0), 200, 400)); SimpleTotemCounterClient.saveClientConfig(); }));
            out.add(this.colorOptRow(com.veldafen.GlyphCache.r("") + sh.getRangeLabel() + com.veldafen.GlyphCache.r(""), -13408615));
        }
        if (m instanceof JumpModule jm) {
            out.add(this.sliderRow(com.veldafen.GlyphCache.r("") + jm.getChancePercent() + "", sliderFraction(jm.getChancePercent(), 0, 100), v -> { jm.setChancePercent(clampInt((int)Math.round(v * 100.0), 0, 100)); SimpleTotemCounterClient.saveClientConfig(); }));
        }
        if (m instanceof PearlModule pm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (pm.isSwapBack() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(pm::toggleSwapBack), this.nullSafe(pm::toggleSwapBack)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + this.keyLabel(pm.isHoldBindMouse(), pm.getHoldKeyCode()), () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
        }
        if (m instanceof ThrowPotModule tpm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (tpm.isSwapBack() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(tpm::toggleSwapBack), this.nullSafe(tpm::toggleSwapBack)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + tpm.getSwapBackDelayMs() + com.veldafen.GlyphCache.r(""), this.nullSafe(tpm::cycleSwapBackDelayForward), this.nullSafe(tpm::cycleSwapBackDelayBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + this.keyLabel(tpm.isHoldBindMouse(), tpm.getHoldKeyCode()), () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
        }
        if (m instanceof WindchargePearlCatchModule wpc) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + wpc.getModeLabel(), this.nullSafe(wpc::cycleModeForward), this.nullSafe(wpc::cycleModeBackward)));
            if (wpc.isAutoMode()) {
                out.add(this.sliderRow(com.veldafen.GlyphCache.r("") + wpc.getAutoTriggerDelayMs() + com.veldafen.GlyphCache.r(""), (wpc.getAutoTriggerDelayMs() - 200.0f) / 4800.0f, v -> { wpc.setAutoTriggerDelayMs((int)(200.0 + v * 4800.0)); SimpleTotemCounterClient.saveClientConfig(); }));
            }
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (wpc.isSwapBack() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(wpc::toggleSwapBack), this.nullSafe(wpc::toggleSwapBack)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + wpc.getHeightTypeLabel(), this.nullSafe(wpc::cycleHeightType), this.nullSafe(wpc::cycleHeightType)));
            if (wpc.isHighHeight()) {
                out.add(this.sliderRow(com.veldafen.GlyphCache.r("") + wpc.getHighDelayMs() + com.veldafen.GlyphCache.r(""), wpc.getHighDelayMs() / 2000.0f, v -> { wpc.setHighDelayMs((int)(v * 2000.0)); SimpleTotemCounterClient.saveClientConfig(); }));
            } else {
                out.add(this.sliderRow(com.veldafen.GlyphCache.r("") + wpc.getLowDelayMs() + com.veldafen.GlyphCache.r(""), wpc.getLowDelayMs() / 500.0f, v -> { wpc.setLowDelayMs((int)(v * 500.0)); SimpleTotemCounterClient.saveClientConfig(); }));
            }
            out.add(this.sliderRow("" + wpc.getLookSmoothnessMs() + "", wpc.getLookSmoothnessMs() / 500.0f, v -> { wpc.setLookSmoothnessMs((int)(v * 500.0)); SimpleTotemCounterClient.saveClientConfig(); }));
            out.add(this.optRow(com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + this.keyLabel(wpc.isHoldBindMouse(), wpc.getHoldKeyCode()), () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
        }
        if (m instanceof FastExpModule fem) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + this.keyLabel(fem.isHoldBindMouse(), fem.getHoldKeyCode()), () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
        }
        if (m instanceof FastPlaceModule fpm) {
            out.add(this.sliderRow(com.veldafen.GlyphCache.r("") + fpm.getCps(), sliderFraction(fpm.getCps(), 20, 20), v -> { fpm.setCps(clampInt(20 + (int)Math.round(v * 0.0), 20, 20)); SimpleTotemCounterClient.saveClientConfig(); }));
        }
        if (m instanceof InstaCartModule icm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (icm.isSwapBack() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(icm::toggleSwapBack), this.nullSafe(icm::toggleSwapBack)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + icm.getMinChargeTicks() + com.veldafen.GlyphCache.r(""), this.nullSafe(icm::cycleMinChargeTicksForward), this.nullSafe(icm::cycleMinChargeTicksBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + icm.getPlacementLeadTicks() + com.veldafen.GlyphCache.r(""), this.nullSafe(icm::cyclePlacementLeadTicksForward), this.nullSafe(icm::cyclePlacementLeadTicksBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + icm.getReleaseDelayTicks() + com.veldafen.GlyphCache.r(""), this.nullSafe(icm::cycleReleaseDelayTicksForward), this.nullSafe(icm::cycleReleaseDelayTicksBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + icm.getRailToCartDelayTicks() + com.veldafen.GlyphCache.r(""), this.nullSafe(icm::cycleRailToCartDelayTicksForward), this.nullSafe(icm::cycleRailToCartDelayTicksBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + this.keyLabel(icm.isActivateBindMouse(), icm.getActivateKeyCode()), () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
        }
        if (m instanceof XBowCartModule xbm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (xbm.isSwapBack() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(xbm::toggleSwapBack), this.nullSafe(xbm::toggleSwapBack)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + xbm.getRailToCartDelayTicks() + com.veldafen.GlyphCache.r(""), this.nullSafe(xbm::cycleRailToCartDelayTicksForward), this.nullSafe(xbm::cycleRailToCartDelayTicksBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + xbm.getCartToFireDelayTicks() + com.veldafen.GlyphCache.r(""), this.nullSafe(xbm::cycleCartToFireDelayTicksForward), this.nullSafe(xbm::cycleCartToFireDelayTicksBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + xbm.getFireToShotDelayTicks() + com.veldafen.GlyphCache.r(""), this.nullSafe(xbm::cycleFireToShotDelayTicksForward), this.nullSafe(xbm::cycleFireToShotDelayTicksBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + this.keyLabel(xbm.isActivateBindMouse(), xbm.getActivateKeyCode()), () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
        }
        if (m instanceof TotemCounterModule tcm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + this.keyLabel(tcm.isResetKeyMouse(), tcm.getResetKeyCode()), () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (tcm.isShowHudCounter() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(tcm::toggleShowHudCounter), this.nullSafe(tcm::toggleShowHudCounter)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (tcm.isShowInTab() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(tcm::toggleShowInTab), this.nullSafe(tcm::toggleShowInTab)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (tcm.isResetOnSelfDeath() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(tcm::toggleResetOnSelfDeath), this.nullSafe(tcm::toggleResetOnSelfDeath)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (tcm.isResetOnTargetDeath() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(tcm::toggleResetOnTargetDeath), this.nullSafe(tcm::toggleResetOnTargetDeath)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (tcm.isResetOnTargetLeave() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(tcm::toggleResetOnTargetLeave), this.nullSafe(tcm::toggleResetOnTargetLeave)));
        }
        if (m instanceof EspModule esp) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + esp.getModeLabel(), this.nullSafe(esp::cycleModeForward), this.nullSafe(esp::cycleModeBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + esp.get3dQualityLabel(), this.nullSafe(esp::cycle3dQualityForward), this.nullSafe(esp::cycle3dQualityBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + esp.getExternalQualityLabel(), this.nullSafe(esp::cycleExternalQualityForward), this.nullSafe(esp::cycleExternalQualityBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + hexString(packRgb(esp.getRed(), esp.getGreen(), esp.getBlue())), () -> this.openEspColorPicker(esp, com.veldafen.GlyphCache.r("")), () -> this.openEspColorPicker(esp, com.veldafen.GlyphCache.r(""))));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + hexString(packRgb(esp.getFriendRed(), esp.getFriendGreen(), esp.getFriendBlue())), () -> this.openEspColorPicker(esp, com.veldafen.GlyphCache.r("")), () -> this.openEspColorPicker(esp, com.veldafen.GlyphCache.r(""))));
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), this.nullSafe(esp::resetFriendColor), this.nullSafe(esp::resetFriendColor)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + hexString(packRgb(esp.getEnemyRed(), esp.getEnemyGreen(), esp.getEnemyBlue())), () -> this.openEspColorPicker(esp, com.veldafen.GlyphCache.r("")), () -> this.openEspColorPicker(esp, com.veldafen.GlyphCache.r(""))));
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), this.nullSafe(esp::resetEnemyColor), this.nullSafe(esp::resetEnemyColor)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (esp.isRainbow() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(esp::toggleRainbow), this.nullSafe(esp::toggleRainbow)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (esp.isFilled() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(esp::toggleFilled), this.nullSafe(esp::toggleFilled)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (esp.isVsync() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(esp::toggleVsync), this.nullSafe(esp::toggleVsync)));
            if (UnlockGate.isFullAccess()) {
                out.add(this.optRow(com.veldafen.GlyphCache.r("") + (esp.isExternalEsp() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(esp::toggleExternalEsp), this.nullSafe(esp::toggleExternalEsp)));
                out.add(this.optRow(com.veldafen.GlyphCache.r("") + esp.getExternalBackendLabel(), this.nullSafe(esp::cycleExternalBackendForward), this.nullSafe(esp::cycleExternalBackendBackward)));
            }
        }
        if (m instanceof BlockEspModule bem) {
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), -13408615));
            out.add(this.optRow(this.blockEditing ? com.veldafen.GlyphCache.r("") + this.blockBuffer : com.veldafen.GlyphCache.r(""), () -> { this.blockEditing = !this.blockEditing; if (this.blockEditing) this.blockBuffer.setLength(0); }, () -> { this.blockEditing = !this.blockEditing; if (this.blockEditing) this.blockBuffer.setLength(0); }));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + bem.getBlockSummary(), -13408615));
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), () -> { bem.clearBlockIds(); SimpleTotemCounterClient.saveClientConfig(); }, () -> { bem.clearBlockIds(); SimpleTotemCounterClient.saveClientConfig(); }));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + bem.getRangeBlocks() + com.veldafen.GlyphCache.r(""), this.nullSafe(bem::cycleRangeBlocksForward), this.nullSafe(bem::cycleRangeBlocksBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + hexString(packRgb(bem.getRed(), bem.getGreen(), bem.getBlue())), () -> this.openBlockColorPicker(bem), () -> this.openBlockColorPicker(bem)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (bem.isTracers() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(bem::toggleTracers), this.nullSafe(bem::toggleTracers)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (bem.isVsync() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(bem::toggleVsync), this.nullSafe(bem::toggleVsync)));
            if (UnlockGate.isFullAccess()) {
                out.add(this.optRow(com.veldafen.GlyphCache.r("") + (bem.isExternalMode() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(bem::toggleExternalMode), this.nullSafe(bem::toggleExternalMode)));
                out.add(this.optRow(com.veldafen.GlyphCache.r("") + bem.getExternalBackendLabel(), this.nullSafe(bem::cycleExternalBackendForward), this.nullSafe(bem::cycleExternalBackendBackward)));
                out.add(this.optRow(com.veldafen.GlyphCache.r("") + bem.getExternalQualityLabel(), this.nullSafe(bem::cycleExternalQualityForward), this.nullSafe(bem::cycleExternalQualityBackward)));
            }
        }
        if (m instanceof TrajectoriesModule trm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (trm.isWarnOnHitYou() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(trm::toggleWarnOnHitYou), this.nullSafe(trm::toggleWarnOnHitYou)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (trm.isHighlightHitPlayers() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(trm::toggleHighlightHitPlayers), this.nullSafe(trm::toggleHighlightHitPlayers)));
        }
        if (m instanceof ProjectilesModule prm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (prm.isWarnOnHitYou() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(prm::toggleWarnOnHitYou), this.nullSafe(prm::toggleWarnOnHitYou)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (prm.isHighlightHitPlayers() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(prm::toggleHighlightHitPlayers), this.nullSafe(prm::toggleHighlightHitPlayers)));
        }
        if (m instanceof PearlInformerModule pim) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (pim.isExcludeSelf() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(pim::toggleExcludeSelf), this.nullSafe(pim::toggleExcludeSelf)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + pim.getScalePercent() + "", this.nullSafe(pim::cycleScaleForward), this.nullSafe(pim::cycleScaleBackward)));
        }
        if (m instanceof TracersModule trr) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (trr.isCullBehind() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(trr::toggleCullBehind), this.nullSafe(trr::toggleCullBehind)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + trr.getStartPositionLabel(), this.nullSafe(trr::cycleStartPositionForward), this.nullSafe(trr::cycleStartPositionBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + trr.getRenderModeLabel(), this.nullSafe(trr::cycleRenderModeForward), this.nullSafe(trr::cycleRenderModeBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + trr.getExternalQualityLabel(), this.nullSafe(trr::cycleExternalQualityForward), this.nullSafe(trr::cycleExternalQualityBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (trr.isVsync() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(trr::toggleVsync), this.nullSafe(trr::toggleVsync)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + trr.getExternalBackendLabel(), this.nullSafe(trr::cycleExternalBackendForward), this.nullSafe(trr::cycleExternalBackendBackward)));
        }
        if (m instanceof NameTagModule ntm) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (ntm.isShowHealth() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(ntm::toggleShowHealth), this.nullSafe(ntm::toggleShowHealth)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (ntm.isShowDistance() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(ntm::toggleShowDistance), this.nullSafe(ntm::toggleShowDistance)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (ntm.isShowArmorDurability() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(ntm::toggleShowArmorDurability), this.nullSafe(ntm::toggleShowArmorDurability)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + ntm.getNametagScalePercent() + "", this.nullSafe(ntm::cycleNametagScaleForward), this.nullSafe(ntm::cycleNametagScaleBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (ntm.isShowPopCount() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(ntm::toggleShowPopCount), this.nullSafe(ntm::toggleShowPopCount)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (ntm.isExternalMode() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(ntm::toggleExternalMode), this.nullSafe(ntm::toggleExternalMode)));
        }
        if (m instanceof NameProtectorModule npm) {
            out.add(this.optRow(this.nameEditing ? com.veldafen.GlyphCache.r("") + this.nameBuffer + "" : com.veldafen.GlyphCache.r("") + npm.getDisplayName(), () -> { this.nameEditing = !this.nameEditing; if (this.nameEditing) this.nameBuffer.setLength(0); }, () -> { this.nameEditing = !this.nameEditing; if (this.nameEditing) this.nameBuffer.setLength(0); }));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (npm.isShowClientFakeNames() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), () -> { npm.toggleShowClientFakeNames(); SimpleTotemCounterClient.saveClientConfig(); }, () -> { npm.toggleShowClientFakeNames(); SimpleTotemCounterClient.saveClientConfig(); }));
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), -8468320));
        }

        if (m instanceof InputTypeModule itypem) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + itypem.getModeLabel(), this.nullSafe(itypem::cycleMode), this.nullSafe(itypem::cycleMode)));
        }

        if (m instanceof TunnelerModule tnl) {
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (tnl.isNormalTunnelMode() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(tnl::cycleTunnelMode), this.nullSafe(tnl::cycleTunnelMode)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (tnl.isFastInputMode() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("")), this.nullSafe(tnl::cycleInputMode), this.nullSafe(tnl::cycleInputMode)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + tnl.getLookSmoothPct() + "", this.nullSafe(tnl::cycleLookSmoothForward), this.nullSafe(tnl::cycleLookSmoothBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + (tnl.getBlockLimit() == 0 ? com.veldafen.GlyphCache.r("") : String.valueOf(tnl.getBlockLimit())), this.nullSafe(tnl::cycleBlockLimitForward), this.nullSafe(tnl::cycleBlockLimitBackward)));
            out.add(this.colorOptRow(com.veldafen.GlyphCache.r("") + tnl.getMinedBlocks() + (tnl.getBlockLimit() > 0 ? "" + tnl.getBlockLimit() : ""), -13408615));
            out.add(this.optRow(tnl.isPaused() ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r(""), this.nullSafe(tnl::togglePaused), this.nullSafe(tnl::togglePaused)));
            out.add(this.optRow(com.veldafen.GlyphCache.r(""), this.nullSafe(tnl::resetMinedBlocks), this.nullSafe(tnl::resetMinedBlocks)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + (tnl.getToggleKeyCode() == -1 ? com.veldafen.GlyphCache.r("") : this.keyLabel(tnl.isToggleBindMouse(), tnl.getToggleKeyCode())), () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
            out.add(this.optRow(com.veldafen.GlyphCache.r("").equals(this.pendingBindKey) ? com.veldafen.GlyphCache.r("") : com.veldafen.GlyphCache.r("") + (tnl.getPauseKeyCode() == -1 ? com.veldafen.GlyphCache.r("") : this.keyLabel(tnl.isPauseBindMouse(), tnl.getPauseKeyCode())), () -> this.pendingBindKey = com.veldafen.GlyphCache.r("")));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + tnl.getInaccuracyPct() + "", this.nullSafe(tnl::cycleInaccuracyForward), this.nullSafe(tnl::cycleInaccuracyBackward)));
            out.add(this.optRow(com.veldafen.GlyphCache.r("") + tnl.getPreAimDelayTicks() + com.veldafen.GlyphCache.r(""), this.nullSafe(tnl::cyclePreAimDelayForward), this.nullSafe(tnl::cyclePreAimDelayBackward)));
        }
        out.add(this.optRow(com.veldafen.GlyphCache.r(""), this.nullSafe(() -> {
            String code = ClientConfig.exportModuleToString(m.getClass());
            if (code != null) net.minecraft.class_310.method_1551().field_1774.method_1455(code);
        }), this.nullSafe(() -> {
            String code = ClientConfig.exportModuleToString(m.getClass());
            if (code != null) net.minecraft.class_310.method_1551().field_1774.method_1455(code);
        }), -14518358));
        out.add(this.optRow(com.veldafen.GlyphCache.r(""), this.nullSafe(() -> {
            String clip = net.minecraft.class_310.method_1551().field_1774.method_1460();
            if (clip != null && !clip.isBlank() && ClientConfig.importModuleFromString(m.getClass(), clip.trim())) {
                SimpleTotemCounterClient.saveClientConfig();
            }
        }), this.nullSafe(() -> {
            String clip = net.minecraft.class_310.method_1551().field_1774.method_1460();
            if (clip != null && !clip.isBlank() && ClientConfig.importModuleFromString(m.getClass(), clip.trim())) {
                SimpleTotemCounterClient.saveClientConfig();
            }
        }), -14518460));

        return out;
    }

    private void applyKeyBind(Module module, String target, int code) {
        if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof ClickGuiModule cg) { cg.setOpenKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof AcmModule acmm) { acmm.setHoldKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof AutoMaceModule amm) { amm.setHoldKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof AimModule aim) { aim.setHoldKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof LungeSwapModule lsm) { lsm.setHoldKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof DualAnchorModule dam) { dam.setHoldKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof PearlModule pm) { pm.setHoldKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof WindchargePearlCatchModule wpc) { wpc.setHoldKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof ThrowPotModule tpm) { tpm.setHoldKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof FastExpModule fem) { fem.setHoldKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof SpyModule spy) { spy.setToggleKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof FakeFreezeModule ffm) { ffm.setToggleKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof InstaCartModule icm) { icm.setActivateKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof XBowCartModule xbm) { xbm.setActivateKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof TotemCounterModule tcm) { tcm.setResetKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof TunnelerModule tnl) { tnl.setToggleKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof TunnelerModule tnl) { tnl.setPauseKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof PearlLauncherModule plm) { plm.setBindKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof ElytraBoostModule ebm) { ebm.setBindKeyCode(code); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            // Backspace clears the toggle bind
            if (code == 259) module.clearToggleBind();
            else module.setToggleKeyCode(code);
            SimpleTotemCounterClient.saveClientConfig();
        }
    }

    private void applyMouseBind(Module module, String target, int button) {
        if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof ClickGuiModule cg) { cg.setOpenMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof AcmModule acmm) { acmm.setHoldMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof AutoMaceModule amm) { amm.setHoldMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof AimModule aim) { aim.setHoldMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof LungeSwapModule lsm) { lsm.setHoldMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof DualAnchorModule dam) { dam.setHoldMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof PearlModule pm) { pm.setHoldMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof WindchargePearlCatchModule wpc) { wpc.setHoldMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof ThrowPotModule tpm) { tpm.setHoldMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof FastExpModule fem) { fem.setHoldMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof SpyModule spy) { spy.setToggleMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof FakeFreezeModule ffm) { ffm.setToggleMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof InstaCartModule icm) { icm.setActivateMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof XBowCartModule xbm) { xbm.setActivateMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof TotemCounterModule tcm) { tcm.setResetMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof TunnelerModule tnl) { tnl.setToggleMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof TunnelerModule tnl) { tnl.setPauseMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof PearlLauncherModule plm) { plm.setBindMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            if (module instanceof ElytraBoostModule ebm) { ebm.setBindMouseButton(button); SimpleTotemCounterClient.saveClientConfig(); }
        } else if (target.equals(com.veldafen.GlyphCache.r(""))) {
            module.setToggleMouseButton(button);
            SimpleTotemCounterClient.saveClientConfig();
        }
    }

    private OptRow optRow(String label, Runnable left, Runnable right, int color) {
        return new OptRow(label, left, right, color, false, 0f, null);
    }

    private OptRow optRow(String label, Runnable left, Runnable right) {
        return new OptRow(label, left, right, -13421739, false, 0f, null);
    }

    private OptRow optRow(String label, Runnable action) {
        return new OptRow(label, action, action, -15047015, false, 0f, null);
    }

    private OptRow optRow(String label, int argb) {
        return this.colorOptRow(label, argb);
    }

    private OptRow colorOptRow(String label, int argb) {
        return new OptRow(label, null, null, argb, false, 0f, null);
    }

    private OptRow sliderRow(String label, float progress, java.util.function.Consumer<Double> onValueChange) {
        return new OptRow(label, null, null, -13421739, true, Math.max(0f, Math.min(1f, progress)), onValueChange);
    }

    private Runnable nullSafe(Runnable action) {
        return () -> { if (action != null) action.run(); };
    }

    private String keyLabel(boolean isMouse, int code) {
        if (isMouse) {
            return switch (code) {
                case 0 -> com.veldafen.GlyphCache.r("");
                case 1 -> com.veldafen.GlyphCache.r("");
                case 2 -> com.veldafen.GlyphCache.r("");
                case 3 -> com.veldafen.GlyphCache.r("");
                case 4 -> com.veldafen.GlyphCache.r("");
                default -> com.veldafen.GlyphCache.r("") + code;
            };
        } else {
            try { return net.minecraft.class_3675.class_307.field_1668.method_1447(code).method_27445().getString(); }
            catch (Throwable e) { return com.veldafen.GlyphCache.r("") + code; }
        }
    }

    @Override public boolean method_25402(class_11909 event, boolean doubled) {
        int button = event.method_74245();
        if (this.pendingBindKey != null && this.selectedModule != null) {
            this.applyMouseBind(this.selectedModule, this.pendingBindKey, button);
            this.pendingBindKey = null;
            return true;
        }
        if (button != 0 && button != 1) return super.method_25402(event, doubled);
        this.clampPanelPosition();

        int searchX = this.panelX + 10, searchY = this.panelY + 38;
        int searchW = this.panelWidth - 20 - 60 - 8, searchH = 18;
        int catX = searchX + searchW + 8, catW = 60;

        if (this.categoryMenuOpen) {
            Module.Category[] cats = Module.Category.values();
            int itemH = 15, dropY = searchY + searchH + 2;
            if (this.isHovered((int)event.comp_4798(), (int)event.comp_4799(), catX + 4, dropY + 3, catW - 8, itemH)) {
                this.categoryIndex = 0; this.categoryMenuOpen = false; return true;
            }
            for (int i = 0; i < cats.length; i++) {
                if (this.isHovered((int)event.comp_4798(), (int)event.comp_4799(), catX + 4, dropY + 3 + (i + 1) * (itemH + 2), catW - 8, itemH)) {
                    this.categoryIndex = i + 1; this.categoryMenuOpen = false; return true;
                }
            }
            this.categoryMenuOpen = false; return true;
        }

        if (button == 0 && this.isHovered((int)event.comp_4798(), (int)event.comp_4799(), this.panelX, this.panelY, this.panelWidth, DRAG_BAR_HEIGHT)) {
            this.dragging = true; this.dragOffsetX = (int)event.comp_4798() - this.panelX; this.dragOffsetY = (int)event.comp_4799() - this.panelY; return true;
        }
        if (this.isHovered((int)event.comp_4798(), (int)event.comp_4799(), searchX, searchY, searchW, searchH)) {
            this.searchFocused = true; if (button == 1) { this.searchText = ""; this.scrollOffset = 0; } return true;
        }
        if (this.isHovered((int)event.comp_4798(), (int)event.comp_4799(), catX, searchY, catW, searchH)) {
            this.categoryMenuOpen = !this.categoryMenuOpen; this.searchFocused = false; return true;
        }
        this.searchFocused = false;

        int listY = this.panelY + 62, listH = this.panelHeight - 72;
        for (RowLayout rl : this.rowLayouts) {
            if (rl.y < listY || rl.y + ROW_HEIGHT > listY + listH) continue;
            if (this.isHovered((int)event.comp_4798(), (int)event.comp_4799(), rl.x, rl.y, rl.width, ROW_HEIGHT)) {
                if (button == 0) {
                    if (rl.module instanceof ClickGuiModule clg) { clg.cycleMode(); SimpleTotemCounterClient.saveClientConfig(); }
                    else if (rl.module instanceof InputTypeModule itv) { itv.cycleMode(); SimpleTotemCounterClient.saveClientConfig(); }
                    else if (rl.module instanceof KeyAuthChatModule) { if (this.field_22787 != null) this.field_22787.method_1507(new KChatPopupScreen()); }
                    else { rl.module.toggle(); SimpleTotemCounterClient.saveClientConfig(); }
                }
                else {
                    this.pendingBindKey = null; this.sliderDragging = false; this.boostEditing = false;
                    this.elytraEditing = false; this.maceHeightEditing = false; this.maceSlamEditing = false;
                    this.blockEditing = false; this.nameEditing = false;
                    this.selectedModule = this.selectedModule == rl.module ? null : rl.module;
                    this.scrollOffset = this.clampInt(this.scrollOffset, 0, this.maxScroll());
                }
                return true;
            }
        }

        for (OptRowLayout ol : this.optionLayouts) {
            if (ol.y < listY || ol.y + OPTION_ROW_HEIGHT > listY + listH) continue;
            if (this.isHovered((int)event.comp_4798(), (int)event.comp_4799(), ol.x, ol.y, ol.width, OPTION_ROW_HEIGHT)) {
                OptRow r = ol.row;
                if (r.slider) {
                    this.sliderDragging = true; this.sliderCallback = r.onSlide;
                    this.sliderTrackStart = ol.x + 10; this.sliderTrackEnd = ol.x + ol.width - 6;
                    double val = Math.max(0.0, Math.min(1.0, (event.comp_4798() - this.sliderTrackStart) / Math.max(1, this.sliderTrackEnd - this.sliderTrackStart)));
                    if (this.sliderCallback != null) this.sliderCallback.accept(val);
                } else if (button == 0 && r.onLeft != null) r.onLeft.run();
                else if (button == 1 && r.onRight != null) r.onRight.run();
                return true;
            }
        }
        return super.method_25402(event, doubled);
    }

    @Override public boolean method_25406(class_11909 event) {
        if (event.method_74245() == 0) {
            if (this.dragging) {
                this.dragging = false;
                ClickGuiModule cfg = ModuleManager.INSTANCE.getModule(ClickGuiModule.class);
                if (cfg != null) {
                    int defX = (this.field_22789 - this.panelWidth) / 2;
                    int defY = (this.field_22790 - this.panelHeight) / 2;
                    cfg.setPanelOffset(this.panelX - defX, this.panelY - defY);
                    SimpleTotemCounterClient.saveClientConfig();
                }
            }
            this.sliderDragging = false;
        }
        return super.method_25406(event);
    }

    @Override public boolean method_25403(class_11909 event, double dx, double dy) {
        if (this.sliderDragging && event.method_74245() == 0 && this.sliderCallback != null) {
            double val = Math.max(0.0, Math.min(1.0, (event.comp_4798() - this.sliderTrackStart) / Math.max(1, this.sliderTrackEnd - this.sliderTrackStart)));
            this.sliderCallback.accept(val); return true;
        }
        if (this.dragging && event.method_74245() == 0) {
            int nx = (int)event.comp_4798() - this.dragOffsetX;
            int ny = (int)event.comp_4799() - this.dragOffsetY;
            this.panelX = this.clampInt(nx, 4, this.field_22789 - this.panelWidth - 4);
            this.panelY = this.clampInt(ny, 4, this.field_22790 - this.panelHeight - 4);
            return true;
        }
        return super.method_25403(event, dx, dy);
    }

    @Override public boolean method_25401(double mx, double my, double hs, double vs) {
        int listY = this.panelY + 62, listH = this.panelHeight - 72;
        if (this.isHovered((int)mx, (int)my, this.panelX + 10, listY, this.panelWidth - 20, listH)) {
            this.scrollOffset = this.clampInt((int)(this.scrollOffset - vs * 8), 0, this.maxScroll());
            return true;
        }
        return super.method_25401(mx, my, hs, vs);
    }

    @Override public boolean method_25400(class_11905 event) {
        if (this.boostEditing) {
            int cp = event.comp_4793();
            if ((cp >= 48 && cp <= 57) || cp == 46) this.pearlBoostBuffer.append((char)cp);
            return true;
        }
        if (this.elytraEditing) {
            int cp = event.comp_4793();
            if ((cp >= 48 && cp <= 57) || cp == 46) this.elytraBoostBuffer.append((char)cp);
            return true;
        }
        if (this.maceHeightEditing) {
            int cp = event.comp_4793();
            if ((cp >= 48 && cp <= 57) || cp == 46) this.maceHeightBuffer.append((char)cp);
            return true;
        }
        if (this.maceSlamEditing) {
            int cp = event.comp_4793();
            if ((cp >= 48 && cp <= 57) || cp == 46) this.maceSlamBuffer.append((char)cp);
            return true;
        }
        if (this.blockEditing) {
            int cp = event.comp_4793();
            if ((cp >= 97 && cp <= 122) || (cp >= 65 && cp <= 90) || (cp >= 48 && cp <= 57) || cp == 58 || cp == 95 || cp == 47)
                this.blockBuffer.append((char)cp);
            return true;
        }
        if (this.nameEditing) {
            int cp = event.comp_4793();
            if (cp >= 32) this.nameBuffer.appendCodePoint(cp);
            return true;
        }
        if (!this.searchFocused) return super.method_25400(event);
        int cp = event.comp_4793();
        if (cp >= 32 && cp < 127 && this.searchText.length() < 40) { this.searchText = this.searchText + (char)cp; this.scrollOffset = 0; }
        return true;
    }

    @Override public boolean method_25404(class_11908 event) {
        if (this.pendingBindKey != null && this.selectedModule != null) {
            int kc = event.comp_4795();
            if (kc != 256) this.applyKeyBind(this.selectedModule, this.pendingBindKey, kc);
            this.pendingBindKey = null; return true;
        }
        if (this.boostEditing) {
            int kc = event.comp_4795();
            if (kc == 256) { this.boostEditing = false; return true; }
            if (kc == 257 || kc == 335) {
                try {
                    float val = Float.parseFloat(this.pearlBoostBuffer.toString().trim());
                    if (this.selectedModule instanceof PearlLauncherModule plm) { plm.setBoostSpeed(val); SimpleTotemCounterClient.saveClientConfig(); }
                } catch (NumberFormatException ignored) {}
                this.boostEditing = false; return true;
            }
            if (kc == 259 && !this.pearlBoostBuffer.isEmpty()) this.pearlBoostBuffer.deleteCharAt(this.pearlBoostBuffer.length() - 1);
            return true;
        }
        if (this.elytraEditing) {
            int kc = event.comp_4795();
            if (kc == 256) { this.elytraEditing = false; return true; }
            if (kc == 257 || kc == 335) {
                try {
                    float val = Float.parseFloat(this.elytraBoostBuffer.toString().trim());
                    if (this.selectedModule instanceof ElytraBoostModule ebm) { ebm.setBoostSpeed(val); SimpleTotemCounterClient.saveClientConfig(); }
                } catch (NumberFormatException ignored) {}
                this.elytraEditing = false; return true;
            }
            if (kc == 259 && !this.elytraBoostBuffer.isEmpty()) this.elytraBoostBuffer.deleteCharAt(this.elytraBoostBuffer.length() - 1);
            return true;
        }
        if (this.maceHeightEditing) {
            int kc = event.comp_4795();
            if (kc == 256) { this.maceHeightEditing = false; return true; }
            if (kc == 257 || kc == 335) {
                try {
                    float val = Float.parseFloat(this.maceHeightBuffer.toString().trim());
                    if (this.selectedModule instanceof MaceKillModule mkm) { mkm.setHeight(val); SimpleTotemCounterClient.saveClientConfig(); }
                } catch (NumberFormatException ignored) {}
                this.maceHeightEditing = false; return true;
            }
            if (kc == 259 && !this.maceHeightBuffer.isEmpty()) this.maceHeightBuffer.deleteCharAt(this.maceHeightBuffer.length() - 1);
            return true;
        }
        if (this.maceSlamEditing) {
            int kc = event.comp_4795();
            if (kc == 256) { this.maceSlamEditing = false; return true; }
            if (kc == 257 || kc == 335) {
                try {
                    float val = Float.parseFloat(this.maceSlamBuffer.toString().trim());
                    if (this.selectedModule instanceof MaceKillModule mkm) { mkm.setSlamSpeed(val); SimpleTotemCounterClient.saveClientConfig(); }
                } catch (NumberFormatException ignored) {}
                this.maceSlamEditing = false; return true;
            }
            if (kc == 259 && !this.maceSlamBuffer.isEmpty()) this.maceSlamBuffer.deleteCharAt(this.maceSlamBuffer.length() - 1);
            return true;
        }
        if (this.blockEditing) {
            int kc = event.comp_4795();
            if (kc == 256) { this.blockEditing = false; this.blockBuffer.setLength(0); return true; }
            if (kc == 257 || kc == 335) {
                if (this.selectedModule instanceof BlockEspModule bem) {
                    String raw = this.blockBuffer.toString().trim().toLowerCase();
                    if (!raw.isEmpty()) {
                        if (!raw.contains("")) raw = com.veldafen.GlyphCache.r("") + raw;
                        bem.addBlockId(raw); SimpleTotemCounterClient.saveClientConfig();
                    }
                }
                this.blockEditing = false; this.blockBuffer.setLength(0); return true;
            }
            if (kc == 259 && !this.blockBuffer.isEmpty()) this.blockBuffer.deleteCharAt(this.blockBuffer.length() - 1);
            if (kc == 86 && event.method_74240()) {
                String clip = net.minecraft.class_310.method_1551().field_1774.method_1460();
                if (clip != null) for (char c : clip.toCharArray())
                    if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ':' || c == '_' || c == '/')
                        this.blockBuffer.append(c);
            }
            return true;
        }
        if (this.nameEditing) {
            int kc = event.comp_4795();
            if (kc == 256) { this.nameEditing = false; this.nameBuffer.setLength(0); return true; }
            if (kc == 257 || kc == 335) {
                NameProtectorModule npm = ModuleManager.INSTANCE.getModule(NameProtectorModule.class);
                if (npm != null) { String n = this.nameBuffer.toString().trim(); if (!n.isEmpty()) { npm.setDisplayName(n); SimpleTotemCounterClient.saveClientConfig(); } }
                this.nameEditing = false; this.nameBuffer.setLength(0); return true;
            }
            if (kc == 259 && !this.nameBuffer.isEmpty()) this.nameBuffer.deleteCharAt(this.nameBuffer.length() - 1);
            if (kc == 86 && event.method_74240()) {
                String clip = net.minecraft.class_310.method_1551().field_1774.method_1460();
                if (clip != null) this.nameBuffer.append(clip.trim());
            }
            return true;
        }
        if (this.searchFocused) {
            int kc = event.comp_4795();
            if (kc == 259) { if (!this.searchText.isEmpty()) this.searchText = this.searchText.substring(0, this.searchText.length() - 1); return true; }
            if (kc == 256) { this.searchFocused = false; return true; }
        }
        if (event.method_74240()) {
            int kc = event.comp_4795();
            if (kc == 67) {
                String code = this.selectedModule != null
                        ? ClientConfig.exportModuleToString(this.selectedModule.getClass())
                        : ClientConfig.exportToString();
                if (code != null) {
                    net.minecraft.class_310.method_1551().field_1774.method_1455(code);
                    net.minecraft.class_310.method_1551().field_1705.method_1743().method_1812(net.minecraft.class_2561.method_43470(com.veldafen.GlyphCache.r("")));
                }
                return true;
            }
            if (kc == 86) {
                String clip = net.minecraft.class_310.method_1551().field_1774.method_1460();
                if (clip != null && !clip.isBlank()) {
                    String trimmed = clip.trim();
                    boolean ok;
                    if (trimmed.startsWith(com.veldafen.GlyphCache.r("")) && this.selectedModule != null) {
                        ok = ClientConfig.importModuleFromString(this.selectedModule.getClass(), trimmed);
                    } else {
                        ok = ClientConfig.importFromString(trimmed);
                    }
                    if (ok) {
                        SimpleTotemCounterClient.saveClientConfig();
                        net.minecraft.class_310.method_1551().field_1705.method_1743().method_1812(net.minecraft.class_2561.method_43470(com.veldafen.GlyphCache.r("")));
                    } else {
                        net.minecraft.class_310.method_1551().field_1705.method_1743().method_1812(net.minecraft.class_2561.method_43470(com.veldafen.GlyphCache.r("")));
                    }
                }
                return true;
            }
        }
        return super.method_25404(event);
    }

    private void rebuildLayouts(List<Module> modules) {
        this.rowLayouts.clear(); this.optionLayouts.clear();
        int startY = this.panelY + 62, gridX = this.panelX + 12, w = this.panelWidth - 24, yOff = 0;
        for (Module m : modules) {
            int ry = startY + yOff - this.scrollOffset;
            this.rowLayouts.add(new RowLayout(m, gridX, ry, w));
            yOff += 29;
            if (m == this.selectedModule) {
                for (OptRow opt : this.buildOptions(m)) {
                    int oy = startY + yOff - this.scrollOffset;
                    this.optionLayouts.add(new OptRowLayout(opt, gridX + 4, oy, w - 8));
                    yOff += 19;
                }
                yOff += 4;
            }
        }
        this.contentHeight = yOff;
        this.scrollOffset = this.clampInt(this.scrollOffset, 0, this.maxScroll());
    }

    private List<Module> filteredModules() {
        String q = this.searchText == null ? "" : this.searchText.trim().toLowerCase(Locale.ROOT);
        Module.Category cat = this.selectedCategory();
        return ModuleManager.INSTANCE.getModules().stream()
                .filter(m -> !(m instanceof StaffCrownModule))
                .filter(m -> cat == null || m.getCategory() == cat)
                .filter(m -> q.isEmpty() || m.getName().toLowerCase(Locale.ROOT).contains(q))
                .sorted(Comparator.comparing(Module::getName)).toList();
    }

    private void clampPanelPosition() {
        this.panelX = this.clampInt(this.panelX, 4, this.field_22789 - this.panelWidth - 4);
        this.panelY = this.clampInt(this.panelY, 4, this.field_22790 - this.panelHeight - 4);
    }

    private int maxScroll() {
        int h = this.panelHeight - 72;
        return Math.max(0, this.contentHeight - h);
    }

    private Module.Category selectedCategory() {
        if (this.categoryIndex <= 0) return null;
        Module.Category[] cats = Module.Category.values();
        int i = this.categoryIndex - 1;
        return i >= 0 && i < cats.length ? cats[i] : null;
    }

    private String categoryLabel() {
        Module.Category cat = this.selectedCategory();
        return cat == null ? com.veldafen.GlyphCache.r("") : cat.getLabel();
    }

    private void addFriendFromTarget(FriendListModule module) { String name = this.targetedPlayerName(); if (name != null) { module.addFriend(name); SimpleTotemCounterClient.saveClientConfig(); } }
    private void removeFriendFromTarget(FriendListModule module) { String name = this.targetedPlayerName(); if (name != null) { module.removeFriend(name); SimpleTotemCounterClient.saveClientConfig(); } }
    private void addFriendFromPrompt(FriendListModule module) { String name = this.promptText(com.veldafen.GlyphCache.r("")); if (name != null) { module.addFriend(name); SimpleTotemCounterClient.saveClientConfig(); } }
    private void removeFriendFromPrompt(FriendListModule module) { String name = this.promptText(com.veldafen.GlyphCache.r("")); if (name != null) { module.removeFriend(name); SimpleTotemCounterClient.saveClientConfig(); } }
    private void addEnemyFromTarget(EnemyListModule module) { String name = this.targetedPlayerName(); if (name != null) { module.addEnemy(name); SimpleTotemCounterClient.saveClientConfig(); } }
    private void removeEnemyFromTarget(EnemyListModule module) { String name = this.targetedPlayerName(); if (name != null) { module.removeEnemy(name); SimpleTotemCounterClient.saveClientConfig(); } }

    private String targetedPlayerName() {
        if (this.field_22787 == null || this.field_22787.field_1724 == null) return null;
        if (!(this.field_22787.field_1765 instanceof class_3966 eh)) return null;
        if (!(eh.method_17782() instanceof class_1657 player) || player == this.field_22787.field_1724) return null;
        return player.method_7334() != null ? player.method_7334().name() : player.method_5477().getString();
    }

    private String friendsSummary(FriendListModule module) { return this.summarize(module.getFriends()); }
    private String enemiesSummary(EnemyListModule module) { return this.summarize(module.getEnemies()); }

    private String summarize(List<String> names) {
        if (names.isEmpty()) return com.veldafen.GlyphCache.r("");
        if (names.size() == 1) return names.get(0);
        if (names.size() == 2) return names.get(0) + com.veldafen.GlyphCache.r("") + names.get(1);
        return names.get(0) + com.veldafen.GlyphCache.r("") + names.get(1) + com.veldafen.GlyphCache.r("") + (names.size() - 2);
    }

    private String promptText(String title) {
        String result;
        try { result = JOptionPane.showInputDialog(null, com.veldafen.GlyphCache.r(""), title, -1); }
        catch (java.awt.HeadlessException e) { return null; } // the game runs AWT headless: no dialog, nothing added
        if (result == null) return null; result = result.trim(); return result.isEmpty() ? null : result;
    }

    private void openEspColorPicker(EspModule esp, String target) {
        if (this.field_22787 == null) return;
        int read;
        if (target.equals(com.veldafen.GlyphCache.r(""))) read = packRgb(esp.getFriendRed(), esp.getFriendGreen(), esp.getFriendBlue());
        else if (target.equals(com.veldafen.GlyphCache.r(""))) read = packRgb(esp.getEnemyRed(), esp.getEnemyGreen(), esp.getEnemyBlue());
        else read = packRgb(esp.getRed(), esp.getGreen(), esp.getBlue());
        String title;
        if (target.equals(com.veldafen.GlyphCache.r(""))) title = com.veldafen.GlyphCache.r("");
        else if (target.equals(com.veldafen.GlyphCache.r(""))) title = com.veldafen.GlyphCache.r("");
        else title = com.veldafen.GlyphCache.r("");
        this.field_22787.method_1507(new BuiltInColorPickerScreen(this, title, read, selected -> {
            if (target.equals(com.veldafen.GlyphCache.r(""))) { esp.setFriendRed(selected >> 16 & 0xFF); esp.setFriendGreen(selected >> 8 & 0xFF); esp.setFriendBlue(selected & 0xFF); }
            else if (target.equals(com.veldafen.GlyphCache.r(""))) { esp.setEnemyRed(selected >> 16 & 0xFF); esp.setEnemyGreen(selected >> 8 & 0xFF); esp.setEnemyBlue(selected & 0xFF); }
            else { esp.setRed(selected >> 16 & 0xFF); esp.setGreen(selected >> 8 & 0xFF); esp.setBlue(selected & 0xFF); }
            SimpleTotemCounterClient.saveClientConfig();
        }, null));
    }

    private void openBlockColorPicker(BlockEspModule bem) {
        if (this.field_22787 == null) return;
        this.field_22787.method_1507(new BuiltInColorPickerScreen(this, com.veldafen.GlyphCache.r(""),
                packRgb(bem.getRed(), bem.getGreen(), bem.getBlue()), selected -> {
            bem.setRed(selected >> 16 & 0xFF); bem.setGreen(selected >> 8 & 0xFF); bem.setBlue(selected & 0xFF);
            SimpleTotemCounterClient.saveClientConfig();
        }, null));
    }

    private static int packRgb(int r, int g, int b) { return (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF; }
    private static String hexString(int value) { return String.format("", value & 0xFFFFFF); }

    private void fillRoundedRect(class_332 context, int x, int y, int width, int height, int radius, int color) {
        if (width <= 0 || height <= 0) return;
        int r = Math.max(0, Math.min(radius, Math.min(width, height) / 2));
        if (r == 0) { context.method_25294(x, y, x + width, y + height, color); return; }
        context.method_25294(x + r, y, x + width - r, y + height, color);
        context.method_25294(x, y + r, x + r, y + height - r, color);
        context.method_25294(x + width - r, y + r, x + width, y + height - r, color);
        for (int row = 0; row < r; row++) {
            int dx = (int)Math.floor(Math.sqrt((double)(r * r) - (r - row) * (r - row)));
            context.method_25294(x + r - dx, y + row, x + width - r + dx, y + row + 1, color);
            context.method_25294(x + r - dx, y + height - row - 1, x + width - r + dx, y + height - row, color);
        }
    }

    private float rowAnimationProgress(int rowIndex, long now) {
        long elapsed = Math.max(0L, now - this.openTimeMillis);
        long delay = rowIndex * 15L;
        if (elapsed < delay) return 0f;
        return this.clamp((elapsed - delay) / 150.0f, 0f, 1f);
    }

    private float animate(String key, boolean active, float dt) {
        float current = this.animValues.getOrDefault(key, 0f);
        float target = active ? 1f : 0f;
        float speed = active ? 10f : 8f;
        float next = current + (target - current) * this.clamp(dt * speed, 0f, 1f);
        this.animValues.put(key, next);
        return next;
    }

    private int blendColor(int start, int end, float amount) {
        float t = this.clamp(amount, 0f, 1f);
        int sa = start >> 24 & 0xFF, sr = start >> 16 & 0xFF, sg = start >> 8 & 0xFF, sb = start & 0xFF;
        int ea = end >> 24 & 0xFF, er = end >> 16 & 0xFF, eg = end >> 8 & 0xFF, eb = end & 0xFF;
        return (int)(sa + (ea - sa) * t) << 24 | (int)(sr + (er - sr) * t) << 16 | (int)(sg + (eg - sg) * t) << 8 | (int)(sb + (eb - sb) * t);
    }

    private int withAlpha(int color, float alpha) {
        return (int)((color >> 24 & 0xFF) * this.clamp(alpha, 0f, 1f)) << 24 | color & 0x00FFFFFF;
    }

    private String trimToWidth(String text, int maxWidth) {
        while (!text.isEmpty() && this.field_22793.method_1727(text) > maxWidth) text = text.substring(0, text.length() - 1);
        return text;
    }

    private boolean isHovered(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    private float clamp(float v, float min, float max) { return Math.max(min, Math.min(max, v)); }
    private int clampInt(int v, int min, int max) { return Math.max(min, Math.min(max, v)); }

    private static float sliderFraction(int value, int min, int max) {
        if (max == min) return 0f;
        return (float)(value - min) / (float)(max - min);
    }

    private static float logFraction(int value, int min, int max) {
        if (min <= 0 || max <= 0 || min == max) return 0.0f;
        double logMin = Math.log(min);
        double logMax = Math.log(max);
        return (float)((Math.log(Math.max(min, value)) - logMin) / (logMax - logMin));
    }
    // Compares a bundled resource's CRC32 with the expected value; a mismatch aborts with an Error.
    private static void checkIntegrity(String resource, long expected) {
        try {
            java.io.InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
            if (is == null) return;
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) crc.update(buf, 0, n);
            is.close();
            if (crc.getValue() != expected) throw new Error();
        } catch (Exception e) {}
    }


    @Environment(EnvType.CLIENT) static class RowLayout {
        final Module module; final int x, y, width;
        static { checkIntegrity("", 612641088L); }
        RowLayout(Module m, int x, int y, int w) { this.module = m; this.x = x; this.y = y; this.width = w; }
        private static void checkIntegrity(String resource, long expected) {
            try {
                java.io.InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
                if (is == null) return;
                java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                byte[] buf = new byte[8192];
                int n;
                while ((n = is.read(buf)) != -1) crc.update(buf, 0, n);
                is.close();
                if (crc.getValue() != expected) throw new Error();
            } catch (Exception e) {}
        }
    }

    @Environment(EnvType.CLIENT) static class OptRowLayout {
        final OptRow row; final int x, y, width;
        static { checkIntegrity("", 86017070L); }
        OptRowLayout(OptRow r, int x, int y, int w) { this.row = r; this.x = x; this.y = y; this.width = w; }
        private static void checkIntegrity(String resource, long expected) {
            try {
                java.io.InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
                if (is == null) return;
                java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                byte[] buf = new byte[8192];
                int n;
                while ((n = is.read(buf)) != -1) crc.update(buf, 0, n);
                is.close();
                if (crc.getValue() != expected) throw new Error();
            } catch (Exception e) {}
        }
    }

    @Environment(EnvType.CLIENT) static class OptRow {
        final String label; final Runnable onLeft, onRight; final int color;
        final boolean slider; final float progress; final java.util.function.Consumer<Double> onSlide;
        static { checkIntegrity("", 593231102L); }
        OptRow(String l, Runnable lf, Runnable rf, int c, boolean s, float p, java.util.function.Consumer<Double> cs) {
            this.label = l; this.onLeft = lf; this.onRight = rf; this.color = c; this.slider = s; this.progress = p; this.onSlide = cs;
        }
        private static void checkIntegrity(String resource, long expected) {
            try {
                java.io.InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
                if (is == null) return;
                java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                byte[] buf = new byte[8192];
                int n;
                while ((n = is.read(buf)) != -1) crc.update(buf, 0, n);
                is.close();
                if (crc.getValue() != expected) throw new Error();
            } catch (Exception e) {}
        }
    }
}

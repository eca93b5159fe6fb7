package com.veldafen.gui;

import com.veldafen.ModuleManager;
import com.veldafen.SimpleTotemCounterClient;
import com.veldafen.module.ClickGuiModule;
import com.veldafen.module.Module;
import com.veldafen.module.StaffCrownModule;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

// The plainest module list in MinimalistTheme's colours: a click on a row toggles the module, on ClickGui's
// row it cycles the click GUI mode.
@Environment(EnvType.CLIENT)
public class MinimalistClickGuiScreen extends class_437 {
    private static final int COL_W = 170;
    private static final int ROW_H = 18;
    private static final int HEADER_H = 24;

    private List<Module> modules = List.of();
    private int perCol = 1;
    private int x;
    private int y;
    private int w;
    private int h;

    public MinimalistClickGuiScreen() {
        super(class_2561.method_43473());
    }

    @Override
    protected void method_25426() {
        this.modules = ModuleManager.INSTANCE.getModules().stream().filter(m -> !(m instanceof StaffCrownModule)).toList();
        int fit = Math.max(1, (this.field_22790 - HEADER_H - 16) / ROW_H);
        int cols = Math.max(1, (this.modules.size() + fit - 1) / fit);
        this.perCol = Math.max(1, (this.modules.size() + cols - 1) / cols);
        this.w = cols * COL_W;
        this.h = HEADER_H + this.perCol * ROW_H + 4;
        this.x = (this.field_22789 - this.w) / 2;
        this.y = (this.field_22790 - this.h) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int text = MinimalistTheme.opaque(MinimalistTheme.textOnBackground(MinimalistTheme.primary));
        context.method_25294(this.x, this.y, this.x + this.w, this.y + this.h, MinimalistTheme.opaque(MinimalistTheme.primary));
        context.method_25294(this.x, this.y, this.x + this.w, this.y + HEADER_H, MinimalistTheme.opaque(MinimalistTheme.secondary));
        int bx = this.x + this.w - 56;
        int fill = this.isInside(mouseX, mouseY, bx, this.y + 5, 48, 14)
                ? MinimalistTheme.blendColor(MinimalistTheme.secondary, MinimalistTheme.accent, 0.25f) : MinimalistTheme.secondary;
        context.method_25294(bx, this.y + 5, bx + 48, this.y + 19, MinimalistTheme.opaque(MinimalistTheme.border()));
        context.method_25294(bx + 1, this.y + 6, bx + 47, this.y + 18, MinimalistTheme.opaque(fill));
        context.method_51433(this.field_22793, "Theme", bx + (48 - this.field_22793.method_1727("Theme")) / 2, this.y + 8, text, false);
        for (int i = 0; i < this.modules.size(); i++) {
            Module module = this.modules.get(i);
            int rx = this.x + (i / this.perCol) * COL_W + 2;
            int ry = this.y + HEADER_H + (i % this.perCol) * ROW_H + 2;
            int bg = module.isEnabled() ? MinimalistTheme.accent : MinimalistTheme.primary;
            context.method_25294(rx, ry, rx + COL_W - 4, ry + ROW_H - 2, MinimalistTheme.opaque(bg));
            context.method_51433(this.field_22793, module.getName(), rx + 6, ry + 4,
                    MinimalistTheme.opaque(MinimalistTheme.textOnBackground(bg)), false);
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mx = click.comp_4798();
        double my = click.comp_4799();
        if (click.method_74245() == 0) {
            if (this.isInside(mx, my, this.x + this.w - 56, this.y + 5, 48, 14)) {
                this.field_22787.method_1507(new MinimalistThemeScreen(this));
                return true;
            }
            if (mx >= this.x && mx < this.x + this.w && my >= this.y + HEADER_H) {
                int row = (int) ((my - this.y - HEADER_H) / ROW_H);
                int i = (int) ((mx - this.x) / COL_W) * this.perCol + row;
                if (row < this.perCol && i < this.modules.size()) {
                    if (this.modules.get(i) instanceof ClickGuiModule clickGui) {
                        clickGui.cycleMode();
                    } else {
                        this.modules.get(i).toggle();
                    }
                    SimpleTotemCounterClient.saveClientConfig();
                    return true;
                }
            }
        }
        return super.method_25402(click, doubled);
    }

    private boolean isInside(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }
}

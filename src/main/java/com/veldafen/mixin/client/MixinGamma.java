package com.veldafen.mixin.client;

import com.veldafen.GlyphCache;
import com.veldafen.gui.SecretAccessMenuScreen;
import com.veldafen.security.SecretAccessState;
import com.veldafen.security.UnlockGate;

import java.io.InputStream;
import java.util.zip.CRC32;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(value=EnvType.CLIENT)
@Mixin(value={class_408.class})
public abstract class MixinGamma {
    @Unique
    private static final int HIDDEN_BUTTON_X = 5;
    @Unique
    private static final int HIDDEN_BUTTON_Y = 5;
    @Unique
    private static final int HIDDEN_BUTTON_SIZE = 10;
    @Unique
    private static final int PANEL_W = 248;
    @Unique
    private static final int PANEL_H = 92;
    @Unique
    private static final int PANEL_X = 8;
    @Unique
    private static final int PANEL_Y = 22;
    @Unique
    private static final int BUTTON_W = 54;
    @Unique
    private static final int BUTTON_H = 16;
    @Unique
    private static final String SECOND_KEY;
    @Unique
    private StringBuilder chet$typedCode = new StringBuilder();
    @Unique
    private boolean chet$keypadOpen;
    @Unique
    private boolean chet$secondKeyOpen;
    @Unique
    private StringBuilder chet$secondKeyCode = new StringBuilder();
    @Unique
    private String chet$secondKeyStatus;
    @Unique
    private boolean chet$unlockInFlight;

    static {
        MixinGamma.verifyChecksum("com/veldafen/mixin/client/MixinHumanoidArmorChams.class", 2467879247L);
        SECOND_KEY = GlyphCache.r("");
    }

    @Unique
    private StringBuilder chet$typedCode() {
        if (this.chet$typedCode == null) {
            this.chet$typedCode = new StringBuilder();
        }
        return this.chet$typedCode;
    }

    @Unique
    private StringBuilder chet$secondKeyCode() {
        if (this.chet$secondKeyCode == null) {
            this.chet$secondKeyCode = new StringBuilder();
        }
        return this.chet$secondKeyCode;
    }

    @Inject(method={"method_25394"}, at={@At(value="TAIL")})
    private void chet$renderUnlockOverlay(class_332 graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (UnlockGate.isUnlocked() || !this.chet$keypadOpen) {
            return;
        }
        class_327 textRenderer = ((class_437)(Object)this).method_64506();
        int x = PANEL_X;
        int y = PANEL_Y;
        graphics.method_25294(x, y, x + PANEL_W, y + PANEL_H, -586083043);
        graphics.method_25294(x, y, x + PANEL_W, y + 1, -13707053);
        graphics.method_51439(textRenderer, class_2561.method_43470("CHIMERA LOGIN"), x + 6, y + 5, -1510145, false);
        String code = this.chet$typedCode().toString();
        graphics.method_51439(textRenderer, class_2561.method_43470("Enter license key:"), x + 6, y + 18, -6371880, false);
        graphics.method_25294(x + 6, y + 30, x + PANEL_W - 6, y + 44, -1442181869);
        graphics.method_51439(textRenderer, class_2561.method_43470(code), x + 9, y + 33, -4332043, false);
        graphics.method_51439(textRenderer, class_2561.method_43470(UnlockGate.getStatusMessage()), x + 6, y + 50, -2691332, false);
        int by = y + 66;
        this.chet$drawButton(graphics, textRenderer, x + 6, by, BUTTON_W, "ENTER");
        this.chet$drawButton(graphics, textRenderer, x + 66, by, BUTTON_W, "BACK");
        this.chet$drawButton(graphics, textRenderer, x + 126, by, BUTTON_W, "CLEAR");
        this.chet$drawButton(graphics, textRenderer, x + 186, by, 46, "CLOSE");
        if (this.chet$secondKeyOpen) {
            int p2x = x + 30;
            int p2y = y + 18;
            int pw = 188;
            int ph = 56;
            graphics.method_25294(p2x, p2y, p2x + pw, p2y + ph, -301000926);
            graphics.method_25294(p2x, p2y, p2x + pw, p2y + 1, -13707053);
            graphics.method_51439(textRenderer, class_2561.method_43470(GlyphCache.r("")), p2x + 6, p2y + 4, -1510145, false);
            graphics.method_25294(p2x + 6, p2y + 16, p2x + pw - 6, p2y + 30, -1442181869);
            graphics.method_51439(textRenderer, class_2561.method_43470(this.chet$secondKeyCode().toString()), p2x + 10, p2y + 19, -4332043, false);
            graphics.method_51439(textRenderer, class_2561.method_43470(this.chet$secondKeyStatus != null ? this.chet$secondKeyStatus : GlyphCache.r("")), p2x + 6, p2y + 36, -2691332, false);
        }
    }

    @Inject(method={"method_25402"}, at={@At(value="HEAD")}, cancellable=true)
    private void chet$handleUnlockClick(class_11909 click, boolean doubled, CallbackInfoReturnable<Boolean> cir) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int button = click.method_74245();
        if (UnlockGate.isUnlocked()) {
            return;
        }
        if (button == 1) {
            if (!this.chet$keypadOpen) {
                return;
            }
            int x = PANEL_X;
            int y = PANEL_Y;
            if (this.chet$secondKeyOpen) {
                int p2x = x + 30;
                int p2y = y + 18;
                int pw = 188;
                int ph = 56;
                if (this.chet$inside(mouseX, mouseY, p2x + 6, p2y + 16, pw - 12, 14)) {
                    this.chet$appendClipboardTo(this.chet$secondKeyCode());
                    cir.setReturnValue(true);
                    return;
                }
                if (this.chet$inside(mouseX, mouseY, p2x, p2y, pw, ph)) {
                    cir.setReturnValue(true);
                    return;
                }
                return;
            }
            if (this.chet$inside(mouseX, mouseY, x + 6, y + 30, 236, 14)) {
                this.chet$appendClipboardTo(this.chet$typedCode());
                cir.setReturnValue(true);
                return;
            }
            if (this.chet$inside(mouseX, mouseY, x, y, PANEL_W, PANEL_H)) {
                cir.setReturnValue(true);
            }
            return;
        }
        if (button != 0) {
            return;
        }
        if (this.chet$inside(mouseX, mouseY, HIDDEN_BUTTON_X, HIDDEN_BUTTON_Y, HIDDEN_BUTTON_SIZE, HIDDEN_BUTTON_SIZE)) {
            this.chet$keypadOpen = true;
            cir.setReturnValue(true);
            return;
        }
        if (!this.chet$keypadOpen) {
            return;
        }
        int x = PANEL_X;
        int y = PANEL_Y;
        if (this.chet$inside(mouseX, mouseY, x + PANEL_W - 10, y + 3, 7, 7)) {
            if (SecretAccessState.isSecondKeyGateEnabled()) {
                this.chet$secondKeyOpen = true;
                this.chet$secondKeyCode().setLength(0);
                this.chet$secondKeyStatus = GlyphCache.r("");
            } else {
                class_310 client = class_310.method_1551();
                if (client != null) {
                    client.method_1507(new SecretAccessMenuScreen((class_437)(Object)this));
                }
            }
            cir.setReturnValue(true);
            return;
        }
        if (this.chet$secondKeyOpen) {
            if (!this.chet$inside(mouseX, mouseY, x + 30, y + 18, 188, 56)) {
                this.chet$secondKeyOpen = false;
                cir.setReturnValue(true);
                return;
            }
            cir.setReturnValue(true);
            return;
        }
        if (!this.chet$inside(mouseX, mouseY, x, y, PANEL_W, PANEL_H)) {
            this.chet$keypadOpen = false;
            cir.setReturnValue(true);
            return;
        }
        int by = y + 66;
        if (this.chet$inside(mouseX, mouseY, x + 6, by, BUTTON_W, BUTTON_H)) {
            this.chet$beginUnlockAttempt();
            cir.setReturnValue(true);
            return;
        }
        if (this.chet$inside(mouseX, mouseY, x + 66, by, BUTTON_W, BUTTON_H)) {
            if (!this.chet$typedCode().isEmpty()) {
                this.chet$typedCode().deleteCharAt(this.chet$typedCode().length() - 1);
            }
            cir.setReturnValue(true);
            return;
        }
        if (this.chet$inside(mouseX, mouseY, x + 126, by, BUTTON_W, BUTTON_H)) {
            this.chet$typedCode().setLength(0);
            cir.setReturnValue(true);
            return;
        }
        if (this.chet$inside(mouseX, mouseY, x + 186, by, 46, BUTTON_H)) {
            this.chet$keypadOpen = false;
            cir.setReturnValue(true);
            return;
        }
    }

    @Inject(method={"method_25404"}, at={@At(value="HEAD")}, cancellable=true)
    private void chet$handleUnlockKeys(class_11908 input, CallbackInfoReturnable<Boolean> cir) {
        if (!this.chet$keypadOpen || UnlockGate.isUnlocked()) {
            return;
        }
        int key = input.comp_4795();
        if (this.chet$secondKeyOpen) {
            if (key == 259) {
                if (!this.chet$secondKeyCode().isEmpty()) {
                    this.chet$secondKeyCode().deleteCharAt(this.chet$secondKeyCode().length() - 1);
                }
                cir.setReturnValue(true);
                return;
            }
            if (key == 257 || key == 335) {
                if (SECOND_KEY.equals(this.chet$secondKeyCode().toString())) {
                    this.chet$secondKeyOpen = false;
                    SecretAccessState.setSecondKeyUnlocked(true);
                    class_310 client = class_310.method_1551();
                    if (client != null) {
                        client.method_1507(new SecretAccessMenuScreen((class_437)(Object)this));
                    }
                } else {
                    this.chet$secondKeyStatus = GlyphCache.r("");
                }
                cir.setReturnValue(true);
                return;
            }
            if (key == 256) {
                this.chet$secondKeyOpen = false;
                cir.setReturnValue(true);
                return;
            }
            if (key >= 65 && key <= 90) {
                char base = input.method_74239() ? 'A' : 'a';
                this.chet$secondKeyCode().append((char)(base + (key - 65)));
                cir.setReturnValue(true);
                return;
            }
            if (key >= 48 && key <= 57) {
                this.chet$secondKeyCode().append((char)(48 + (key - 48)));
                cir.setReturnValue(true);
                return;
            }
            if (key == 45 || key == 333) {
                this.chet$secondKeyCode().append('-');
                cir.setReturnValue(true);
                return;
            }
            if (key == 49 && input.method_74239()) {
                this.chet$secondKeyCode().append('!');
                cir.setReturnValue(true);
                return;
            }
            if (key == 86 && input.method_74240() || key == 260 && input.method_74239()) {
                this.chet$appendClipboardTo(this.chet$secondKeyCode());
                cir.setReturnValue(true);
                return;
            }
        }
        if (key == 259) {
            if (!this.chet$typedCode().isEmpty()) {
                this.chet$typedCode().deleteCharAt(this.chet$typedCode().length() - 1);
            }
            cir.setReturnValue(true);
            return;
        }
        if (key == 257 || key == 335) {
            this.chet$beginUnlockAttempt();
            cir.setReturnValue(true);
            return;
        }
        if (key == 256) {
            this.chet$keypadOpen = false;
            cir.setReturnValue(true);
            return;
        }
        if (key >= 65 && key <= 90) {
            char base = input.method_74239() ? 'A' : 'a';
            this.chet$typedCode().append((char)(base + (key - 65)));
            cir.setReturnValue(true);
            return;
        }
        if (key >= 48 && key <= 57) {
            this.chet$typedCode().append((char)(48 + (key - 48)));
            cir.setReturnValue(true);
            return;
        }
        if (key == 45 || key == 333) {
            this.chet$typedCode().append('-');
            cir.setReturnValue(true);
            return;
        }
        if (key == 49 && input.method_74239()) {
            this.chet$typedCode().append('!');
            cir.setReturnValue(true);
            return;
        }
        if (key == 86 && input.method_74240() || key == 260 && input.method_74239()) {
            this.chet$appendClipboardTo(this.chet$typedCode());
            cir.setReturnValue(true);
            return;
        }
    }

    @Unique
    private void chet$drawButton(class_332 graphics, class_327 textRenderer, int x, int y, int width, String label) {
        graphics.method_25294(x, y, x + width, y + BUTTON_H, -870372290);
        graphics.method_51439(textRenderer, class_2561.method_43470(label), x + 8, y + 5, -2691332, false);
    }

    @Unique
    private void chet$beginUnlockAttempt() {
        if (this.chet$unlockInFlight) {
            return;
        }
        this.chet$unlockInFlight = true;
        UnlockGate.tryUnlockAsync(this.chet$typedCode().toString()).whenComplete((ok, error) -> {
            class_310 client = class_310.method_1551();
            if (client == null) {
                this.chet$unlockInFlight = false;
                return;
            }
            client.execute(() -> {
                this.chet$unlockInFlight = false;
                if (Boolean.TRUE.equals(ok)) {
                    this.chet$keypadOpen = false;
                }
            });
        });
    }

    @Unique
    private void chet$appendClipboardTo(StringBuilder dst) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1774 == null) {
            return;
        }
        String clip = client.field_1774.method_1460();
        if (clip == null || clip.isBlank()) {
            return;
        }
        dst.append(clip.trim());
    }

    @Unique
    private boolean chet$inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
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

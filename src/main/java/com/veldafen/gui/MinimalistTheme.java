/*
 * Holds the GUI's three-colour palette as mutable statics that other code reads and writes
 * directly, starting from the first preset row. Derived colours are computed on demand from the
 * current palette: readable text by luminance, muted and border tones by blending text toward the
 * background, and an alpha-tinted accent. Palettes change through applyPreset by index or through
 * deserialize from hex strings. Nothing is cached, so every change shows up on the next read.
 */
package com.veldafen.gui;

import com.veldafen.GlyphCache;

import java.io.InputStream;
import java.util.zip.CRC32;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class MinimalistTheme {
    static { MinimalistTheme.checkIntegrity("", 3442786191L); }

    /**
     * Channel values are kept as 0xRRGGBB; callers add full alpha with opaque before drawing.
     */
    public static int primary;
    public static int secondary;
    public static int accent;

    /**
     * Each row is {primary, secondary, accent}; row order matches PRESET_NAMES and the swatch
     * order on screen.
     */
    public static final int[][] PRESETS = {
            {0x1E1E1E, 0x2A2A2A, 0x4FC3F7}, {0xF4F4F4, 0xE0E0E0, 0x1976D2}, {0x0F172A, 0x1E293B, 0x38BDF8},
            {0x1B241C, 0x263826, 0x66BB6A}, {0x2B1B2E, 0x3D2742, 0xE879F9}, {0x2A1A12, 0x3A261A, 0xFF8A3D}
    };
    public static final String[] PRESET_NAMES = {
            GlyphCache.r(""),
            GlyphCache.r(""),
            GlyphCache.r(""),
            GlyphCache.r(""),
            GlyphCache.r(""),
            GlyphCache.r("")
    };

    static { primary = PRESETS[0][0]; secondary = PRESETS[0][1]; accent = PRESETS[0][2]; }

    public static int textOnBackground(int background) {
        // Weights sum to 1.0, so luminance stays in 0–255 and alpha is ignored; e.g. 0x1E1E1E
        // gives 30, which returns light text 0xF2F2F2, while 0xF4F4F4 gives 244, which returns
        // dark 0x111111.
        double luminance = (0.2126 * ((background >> 16) & 0xFF)
                + 0.7152 * ((background >> 8) & 0xFF)
                + 0.0722 * (background & 0xFF));
        return luminance > 128.0 ? 0x111111 : 0xF2F2F2;
    }

    public static int mutedText() {
        // Muted text sits 45% of the way from the readable text colour toward the background;
        // border() uses 80%, so borders sit closer to the background than muted text does.
        return MinimalistTheme.blendColor(textOnBackground(primary), primary, 0.45F);
    }

    public static int border() {
        return MinimalistTheme.blendColor(textOnBackground(primary), primary, 0.80F);
    }

    public static int accentAlpha(float alpha) {
        // Clamps before shifting, so 0.5 gives 128 (0x80 in the top byte) and values outside 0–1
        // become 0 or 255.
        int a = Math.max(0, Math.min(255, Math.round(alpha * 255f)));
        return (a << 24) | (accent & 0xFFFFFF);
    }

    public static int opaque(int color) {
        // Stored palette values have a zero top byte, so this replaces any alpha with 0xFF.
        return 0xFF000000 | (color & 0xFFFFFF);
    }

    public static void applyPreset(int index) {
        // An out-of-range index leaves all three channels unchanged.
        if (index < 0 || index >= PRESETS.length) {
            return;
        }
        primary = PRESETS[index][0];
        secondary = PRESETS[index][1];
        accent = PRESETS[index][2];
    }

    public static String serializePrimary() {
        return String.format("", primary & 0xFFFFFF);
    }

    public static String serializeSecondary() {
        return String.format("", secondary & 0xFFFFFF);
    }

    public static String serializeAccent() {
        return String.format("", accent & 0xFFFFFF);
    }

    public static void deserialize(String primaryHex, String secondaryHex, String accentHex) {
        // Each channel is parsed separately, so one bad or null string keeps only that channel's
        // previous value. Parsing as long allows eight hex digits, whose top byte survives the
        // cast.
        try { primary = (int) Long.parseLong(primaryHex, 16); } catch (NumberFormatException ignored) {}
        try { secondary = (int) Long.parseLong(secondaryHex, 16); } catch (NumberFormatException ignored) {}
        try { accent = (int) Long.parseLong(accentHex, 16); } catch (NumberFormatException ignored) {}
    }

    public static int blendColor(int a, int b, float t) {
        // Linear interpolation per channel: t=0 yields a, t=1 yields b, and alpha is dropped. For
        // example, blending 0xF2F2F2 toward 0x1E1E1E at 0.45 gives 242 − 212×0.45 = 146.6, which
        // rounds to 0x939393.
        int aR = (a >> 16) & 0xFF, aG = (a >> 8) & 0xFF, aB = a & 0xFF;
        int bR = (b >> 16) & 0xFF, bG = (b >> 8) & 0xFF, bB = b & 0xFF;
        int r = Math.round(aR + (bR - aR) * t);
        int g = Math.round(aG + (bG - aG) * t);
        int bl = Math.round(aB + (bB - aB) * t);
        return (r << 16) | (g << 8) | bl;
    }

    private MinimalistTheme() {}

    // Compares a bundled resource against its expected CRC32; a mismatch raises an Error.
    private static void checkIntegrity(String resource, long expectedCrc) {
        // A missing resource returns quietly and read failures are swallowed, but the thrown Error
        // is not an Exception, so it escapes the catch and fails class initialisation.
        try {
            InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
            if (is == null) return;
            CRC32 crc = new CRC32();
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) crc.update(buf, 0, len);
            is.close();
            if (crc.getValue() != expectedCrc) throw new Error();
        } catch (Exception ignored) {}
    }
}

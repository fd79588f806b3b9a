/*
 * Maps an ARGB color int back to a localized palette name. The enum pairs each color resource with
 * a string resource for its name. getColorName resolves every entry's color through the given
 * context on each call and returns the name of the first exact match, or null.
 */
package com.linecorp.line.media.picker.fragment.common.view;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.res.ColorIds;
import app.res.Layout2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
/**
 * Palette colors with the string resources that name them.
 */
public final class ColorPalette {

    /**
     * A single shared instance gives static-style access to getColorName.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Declaration order matters: if two resources resolve to the same value, the earlier constant
     * wins the lookup.
     */
    public enum PaletteColor {
        WHITE(ColorIds.palette_white, Layout2.color_name_white),
        BLACK(ColorIds.palette_black, Layout2.color_name_black),
        RED(ColorIds.palette_red, Layout2.color_name_red),
        ORANGE(ColorIds.palette_orange, Layout2.color_name_orange),
        YELLOW(ColorIds.palette_yellow, Layout2.color_name_yellow),
        LIMEGREEN(ColorIds.palette_limegreen, Layout2.color_name_limegreen),
        GREEN(ColorIds.palette_green, Layout2.color_name_green),
        SKYBLUE(ColorIds.palette_skyblue, Layout2.color_name_skyblue),
        BLUE(ColorIds.palette_blue, Layout2.color_name_blue),
        INDIGOBLUE(ColorIds.palette_indigoblue, Layout2.color_name_indigoblue),
        PURPLE(ColorIds.palette_purple, Layout2.color_name_purple),
        ORCHIDPURPLE(ColorIds.palette_orchidpurple, Layout2.color_name_orchidpurple),
        HOTPINK(ColorIds.palette_hotpink, Layout2.color_name_hotpink),
        PINK(ColorIds.palette_pink, Layout2.color_name_pink),
        SALMONPINK(ColorIds.palette_salmonpink, Layout2.color_name_salmonpink),
        BEIGE(ColorIds.palette_beige, Layout2.color_name_beige),
        SAND(ColorIds.palette_sand, Layout2.color_name_sand),
        GRAY(ColorIds.palette_gray, Layout2.color_name_gray),
        LIGHTGRAY(ColorIds.palette_lightgray, Layout2.color_name_lightgray);

        private final int colorRes;

        private final int nameRes;

        PaletteColor(int colorRes, int nameRes) {
            this.colorRes = colorRes;
            this.nameRes = nameRes;
        }

        public final int getColorRes() {
            return this.colorRes;
        }

        public final int getNameRes() {
            return this.nameRes;
        }
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The marker argument is unused. The constructor only delegates, so the field initializer
         * can pass null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Comparison is exact on all 32 bits, alpha included. A color one step off a palette
         * value, or any non-palette color, returns null rather than a nearest name.
         */
        public final String getColorName(Context context, int color) {
            Intrinsics.checkNotNullParameter(context, "context");
            PaletteColor[] values = PaletteColor.values();
            PaletteColor paletteColor = null;
            boolean z = false;
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                PaletteColor it = values[i];
                // Once a match sets z, the following check stops the scan, so at most one entry is
                // chosen.
                if (ContextCompat.getColor(context, it.getColorRes()) == color) {
                    z = true;
                }
                if (z) {
                    paletteColor = it;
                    break;
                }
                i++;
            }
            if (paletteColor == null) {
                return null;
            }
            // The name comes from the context's resources, so it follows that context's locale.
            return context.getString(paletteColor.getNameRes());
        }
    }
}

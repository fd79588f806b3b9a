/*
 * Turns an integer blend code into either of the platform's two blending enums, BlendMode or
 * PorterDuff.Mode, by testing the code against fixed values through BlendModeValue.matches. The
 * two methods are stateless and independent. Each returns on the first test that succeeds and
 * falls back to SRC_OVER when none does, so the result is never null.
 */
package app.media.graphics;

import android.graphics.BlendMode;
import android.graphics.PorterDuff;

import blend.BlendModeValue;

public final class BlendModeMapper {

    /**
     * Covers codes 0 through 28 with one BlendMode each. The tests run in ascending order, so if
     * matches accepted more than one listed value for the same flags, the lowest code would decide
     * the result.
     */
    public static final BlendMode toBlendMode(int flags) {
        if (BlendModeValue.matches(flags, 0)) return BlendMode.CLEAR;
        if (BlendModeValue.matches(flags, 1)) return BlendMode.SRC;
        if (BlendModeValue.matches(flags, 2)) return BlendMode.DST;
        if (BlendModeValue.matches(flags, 3)) return BlendMode.SRC_OVER;
        if (BlendModeValue.matches(flags, 4)) return BlendMode.DST_OVER;
        if (BlendModeValue.matches(flags, 5)) return BlendMode.SRC_IN;
        if (BlendModeValue.matches(flags, 6)) return BlendMode.DST_IN;
        if (BlendModeValue.matches(flags, 7)) return BlendMode.SRC_OUT;
        if (BlendModeValue.matches(flags, 8)) return BlendMode.DST_OUT;
        if (BlendModeValue.matches(flags, 9)) return BlendMode.SRC_ATOP;
        if (BlendModeValue.matches(flags, 10)) return BlendMode.DST_ATOP;
        if (BlendModeValue.matches(flags, 11)) return BlendMode.XOR;
        if (BlendModeValue.matches(flags, 12)) return BlendMode.PLUS;
        if (BlendModeValue.matches(flags, 13)) return BlendMode.MODULATE;
        if (BlendModeValue.matches(flags, 14)) return BlendMode.SCREEN;
        if (BlendModeValue.matches(flags, 15)) return BlendMode.OVERLAY;
        if (BlendModeValue.matches(flags, 16)) return BlendMode.DARKEN;
        if (BlendModeValue.matches(flags, 17)) return BlendMode.LIGHTEN;
        if (BlendModeValue.matches(flags, 18)) return BlendMode.COLOR_DODGE;
        if (BlendModeValue.matches(flags, 19)) return BlendMode.COLOR_BURN;
        if (BlendModeValue.matches(flags, 20)) return BlendMode.HARD_LIGHT;
        if (BlendModeValue.matches(flags, 21)) return BlendMode.SOFT_LIGHT;
        if (BlendModeValue.matches(flags, 22)) return BlendMode.DIFFERENCE;
        if (BlendModeValue.matches(flags, 23)) return BlendMode.EXCLUSION;
        if (BlendModeValue.matches(flags, 24)) return BlendMode.MULTIPLY;
        if (BlendModeValue.matches(flags, 25)) return BlendMode.HUE;
        if (BlendModeValue.matches(flags, 26)) return BlendMode.SATURATION;
        if (BlendModeValue.matches(flags, 27)) return BlendMode.COLOR;
        if (BlendModeValue.matches(flags, 28)) return BlendMode.LUMINOSITY;
        // A code that matches none of the tests gets ordinary source-over compositing, the same
        // result as code 3.
        return BlendMode.SRC_OVER;
    }

    /**
     * Maps only a subset of the same codes. Codes 18 through 28, and 24 in particular, have no
     * test here, so they fall through to SRC_OVER instead of reaching a PorterDuff equivalent.
     */
    public static final PorterDuff.Mode toPorterDuffMode(int flags) {
        if (BlendModeValue.matches(flags, 0)) return PorterDuff.Mode.CLEAR;
        if (BlendModeValue.matches(flags, 1)) return PorterDuff.Mode.SRC;
        if (BlendModeValue.matches(flags, 2)) return PorterDuff.Mode.DST;
        if (BlendModeValue.matches(flags, 3)) return PorterDuff.Mode.SRC_OVER;
        if (BlendModeValue.matches(flags, 4)) return PorterDuff.Mode.DST_OVER;
        if (BlendModeValue.matches(flags, 5)) return PorterDuff.Mode.SRC_IN;
        if (BlendModeValue.matches(flags, 6)) return PorterDuff.Mode.DST_IN;
        if (BlendModeValue.matches(flags, 7)) return PorterDuff.Mode.SRC_OUT;
        if (BlendModeValue.matches(flags, 8)) return PorterDuff.Mode.DST_OUT;
        if (BlendModeValue.matches(flags, 9)) return PorterDuff.Mode.SRC_ATOP;
        if (BlendModeValue.matches(flags, 10)) return PorterDuff.Mode.DST_ATOP;
        if (BlendModeValue.matches(flags, 11)) return PorterDuff.Mode.XOR;
        // Code 12 becomes ADD, the PorterDuff counterpart of the BlendMode.PLUS that toBlendMode
        // returns for the same code.
        if (BlendModeValue.matches(flags, 12)) return PorterDuff.Mode.ADD;
        if (BlendModeValue.matches(flags, 14)) return PorterDuff.Mode.SCREEN;
        if (BlendModeValue.matches(flags, 15)) return PorterDuff.Mode.OVERLAY;
        if (BlendModeValue.matches(flags, 16)) return PorterDuff.Mode.DARKEN;
        if (BlendModeValue.matches(flags, 17)) return PorterDuff.Mode.LIGHTEN;
        // Code 13 is tested last and gives PorterDuff MULTIPLY, the platform counterpart of
        // BlendMode.MODULATE, which toBlendMode returns for 13.
        if (BlendModeValue.matches(flags, 13)) return PorterDuff.Mode.MULTIPLY;
        return PorterDuff.Mode.SRC_OVER;
    }
}

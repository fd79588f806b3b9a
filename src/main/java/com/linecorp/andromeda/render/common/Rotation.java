/*
 * Maps angles to one of four quarter-turn rotations and adds rotations modulo a full turn, with
 * each lookup masked into the four-entry table.
 */
package com.linecorp.andromeda.render.common;

public enum Rotation {
    ORIENTATION_0(0, 0),
    ORIENTATION_90(90, 1),
    ORIENTATION_180(180, 2),
    ORIENTATION_270(270,3);

    private static final Rotation[] VALUES = { ORIENTATION_0, ORIENTATION_90, ORIENTATION_180, ORIENTATION_270 };

    public final int quarterTurns;

    Rotation(final int degrees, final int quarterTurns) {
        this.quarterTurns = quarterTurns;
    }

    public static Rotation fromDegrees(int value) {
        Rotation result;

        if (value < 0) {
            // Negative angles fold into 1..360, e.g. -90 becomes 270 (3 turns) and -360 becomes
            // 360 (4 turns, masked back to 0).
            value = 360 - ((-value) % 360);
        } else {
            value %= 360;
        }

        result = fromQuarterTurns(value / 90);

        return result;
    }

    public static Rotation fromQuarterTurns(int quarterTurns) {
        // The mask keeps only the low two bits, so 5 maps to 1.
        return VALUES[quarterTurns & 3];
    }

    public Rotation plus(Rotation other) {
        return Rotation.fromQuarterTurns(this.quarterTurns + other.quarterTurns);
    }
}

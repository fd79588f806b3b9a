/*
 * Enumerates rotation choices: four fixed orientations, whose numbers come from Rotation's
 * quarter-turn counts, plus RSource.
 */
package com.linecorp.andromeda.render.common;

public enum RotationOption {
    R0(Rotation.ORIENTATION_0.quarterTurns),

    R90(Rotation.ORIENTATION_90.quarterTurns),

    R180(Rotation.ORIENTATION_180.quarterTurns),

    R270(Rotation.ORIENTATION_270.quarterTurns),

    RSource(4);

    RotationOption(int degree) {
    }
}

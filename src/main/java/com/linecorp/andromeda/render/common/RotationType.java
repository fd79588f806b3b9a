/*
 * Lists rotation choices, reusing Rotation's quarter-turn counts for R0 to R270, while RSource
 * takes 4.
 */
package com.linecorp.andromeda.render.common;

public enum RotationType {
    R0(Rotation.ORIENTATION_0.quarterTurns), R90(Rotation.ORIENTATION_90.quarterTurns), R180(Rotation.ORIENTATION_180.quarterTurns), R270(Rotation.ORIENTATION_270.quarterTurns), RSource(4);

    RotationType(int quarterTurns) {
    }
}

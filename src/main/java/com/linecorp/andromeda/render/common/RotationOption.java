package com.linecorp.andromeda.render.common;

public enum RotationOption {
    R0(Rotation.ORIENTATION_0.value),

    R90(Rotation.ORIENTATION_90.value),

    R180(Rotation.ORIENTATION_180.value),

    R270(Rotation.ORIENTATION_270.value),

    /**
     * RSource takes 4, just past the rotation indices 0 to 3.
     */
    RSource(4);

    RotationOption(int degree) {
    }
}

/*
 * Static helpers for player states and transforms: stateName maps state codes to labels, and
 * stateValues delegates to IntEnumUtil.values(8).
 */
package com.linecorp.line.media.picker.subjects.param;

import enums.IntEnumUtil;
import geometry.Transform;

public final class PlayerStates {
    public static int[] stateValues() {
        return IntEnumUtil.values(8);
    }

    /**
     * Applies scale and then user onto base.copy(), so the returned transform comes from the copy
     * and base is never the receiver of either concat.
     */
    public static Transform mergeTransforms(Transform base, Transform scale, Transform user) {
        return base.copy().concat(scale).concat(user);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    public static String stateName(int state) {
        // Codes 1 to 7 map to labels in order; any other code, such as 0 or 8, yields the string
        // "null", not a null reference.
        return state == 1 ? "IDLE"
                : state == 2
                ? "PREPARED"
                : state == 3
                ? "STARTED"
                : state == 4
                ? "ACTIVATED"
                : state == 5
                ? "DEACTIVATE"
                : state == 6
                ? "STOPPED"
                : state == 7
                ? "RELEASED"
                : "null";
    }
}

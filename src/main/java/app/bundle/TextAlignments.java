/*
 * Resolves the Layout.Alignment constants named ALIGN_LEFT and ALIGN_RIGHT once, when the class
 * loads, by matching each values() entry's name, and exposes them as two constants.
 */
package app.bundle;

import android.text.Layout;
import kotlin.jvm.internal.Intrinsics;

public final class TextAlignments {
    public static final Layout.Alignment leftAlignment;
    public static final Layout.Alignment rightAlignment;

    static {
        // Looks the constants up by name, falling back to ALIGN_NORMAL when a name is absent.
        Layout.Alignment[] values = Layout.Alignment.values();
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        int length = values.length;
        Layout.Alignment rightValue = alignment;
        for (int i = 0; i < length; i++) {
            Layout.Alignment candidate = values[i];
            // Intrinsics.areEqual compares the names with equals; each name can match only one
            // branch, so a single pass fills both results.
            if (Intrinsics.areEqual(candidate.name(), "ALIGN_LEFT")) {
                alignment = candidate;
            } else if (Intrinsics.areEqual(candidate.name(), "ALIGN_RIGHT")) {
                rightValue = candidate;
            }
        }
        leftAlignment = alignment;
        rightAlignment = rightValue;
    }
}

package common;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null-safe equality and parameter checks (Intrinsics) under the name the callers use.
 */
public final class ObjectChecks {
    private ObjectChecks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}

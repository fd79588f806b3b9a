package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin runtime's null checks (kotlin.jvm.internal.Intrinsics) under the names the decoration
 * classes call them by.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}

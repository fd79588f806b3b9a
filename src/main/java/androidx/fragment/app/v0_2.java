package androidx.fragment.app;

import kotlin.jvm.internal.Intrinsics;

/**
 * The parameter check callers name v0_2.g: a non-null enum parameter passed as its int, where 0
 * stands for null. Only the member they call.
 */
public final class v0_2 {

    public static void g(int value, String name) {
        if (value == 0) {
            Intrinsics.checkNotNullParameter(null, name);
        }
    }
}

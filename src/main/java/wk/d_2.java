package wk;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's UnsafeCasts under the name the callers use.
 */
public final class d_2 {
    private d_2() {
    }

    /** unsafeCast */
    public static <T> T a(Object object) {
        return UnsafeCasts.unsafeCast(object);
    }
}

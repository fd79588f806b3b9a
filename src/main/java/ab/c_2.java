package ab;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/**
 * Library helpers merged under the name the callers use: Kotlin's closeFinally (the end of use {})
 * and the non-negative size check of Dagger's and Guava's collection builders.
 */
public final class c_2 {
    private c_2() {
    }

    /** checkNonnegative */
    public static int e(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /** closeFinally: closes the resource, keeping the cause's exception first when there is one. */
    public static void f(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}

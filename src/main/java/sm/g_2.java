package sm;

/**
 * Kotlin's DefaultConstructorMarker under the name the callers use: the type of the extra, always
 * null, parameter of synthetic default-argument constructors.
 */
public final class g_2 {
    private g_2() {
    }
}

package sm;

/** Kotlin's DefaultConstructorMarker under its obfuscated name. */
public final class g_2 {
    private g_2() {
    }
}

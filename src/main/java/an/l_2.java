package an;

/** Kotlin's StringsKt under its obfuscated name: k = toLongOrNull. */
public final class l_2 {
    private l_2() {
    }

    public static Long k(String value) {
        return kotlin.text.StringsKt.toLongOrNull(value);
    }
}

package ht;

import kotlin.text.StringsKt;

/** Kotlin's StringsKt under its merged name: I0 trims a char sequence. */
public final class r_2 {
    private r_2() {
    }

    public static CharSequence I0(CharSequence text) {
        return StringsKt.trim(text);
    }
}

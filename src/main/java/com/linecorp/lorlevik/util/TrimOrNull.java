package com.linecorp.lorlevik.util;

public final class TrimOrNull {

    // Returns the trimmed text, or null when the input is null or blank.
    public static final String trimOrNull(String value) {
        String trimmed = value == null ? null : kotlin.text.StringsKt.trim(value).toString();
        // Null input skips both trimming and the blank check.
        return trimmed == null ? null : (kotlin.text.StringsKt.isBlank(trimmed) ? null : trimmed);
    }
}

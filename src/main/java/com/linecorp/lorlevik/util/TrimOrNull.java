package com.linecorp.lorlevik.util;

public final class TrimOrNull {

    // Returns the trimmed text, or null when the input is null or blank.
    public static final String trimOrNull(String value) {
        String trimmed = value == null ? null : an.l_2.E0(value).toString();
        // Null input skips both trimming and the blank check.
        return trimmed == null ? null : (an.l_2.q(trimmed) ? null : trimmed);
    }
}

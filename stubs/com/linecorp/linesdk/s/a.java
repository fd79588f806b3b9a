// Stand-in for the maker's login SDK (not available here): hides secrets in log text.
package com.linecorp.linesdk.s;

public final class a {
    private a() {
    }

    /** "#####" for a present value, so a token never reaches a log. */
    public static String a(Object secret) {
        return secret == null ? "null" : "#####";
    }
}

// Stand-in for the maker's login SDK (not available here): a permission scope a sign-in asks for.
package com.linecorp.linesdk;

import java.util.ArrayList;
import java.util.List;

public final class o_2 {
    /** The profile scope. */
    public static final o_2 c = new o_2("profile");

    public final String code;

    public o_2(String code) {
        this.code = code;
    }

    /** The codes of the scopes. */
    public static List<String> a(List<o_2> scopes) {
        List<String> codes = new ArrayList<>();
        for (o_2 scope : scopes) {
            codes.add(scope.code);
        }
        return codes;
    }

    /** The scopes of the codes. */
    public static List<o_2> b(List<String> codes) {
        List<o_2> scopes = new ArrayList<>();
        for (String code : codes) {
            scopes.add(new o_2(code));
        }
        return scopes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof o_2 && code.equals(((o_2) o).code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}

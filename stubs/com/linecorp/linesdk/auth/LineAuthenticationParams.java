// Stand-in for the maker's login SDK (not available here): what a sign-in asks for.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.o_2;

import java.util.List;

public final class LineAuthenticationParams {
    public final List<o_2> scopes;

    public LineAuthenticationParams(c_2 builder) {
        this.scopes = builder.a;
    }

    /** Builder: a is the scope list. */
    public static final class c_2 {
        public List<o_2> a;
    }
}

// Stand-in for the maker's login SDK (not available here): which channel signs in, and how.
package com.linecorp.linesdk.auth;

import android.content.Context;

public final class LineAuthenticationConfig {
    public final String channelId;
    public final boolean onlyWebLogin;

    public LineAuthenticationConfig(b_2 builder) {
        this.channelId = builder.channelId;
        this.onlyWebLogin = builder.e;
    }

    /** Builder: e asks for the web sign-in only. */
    public static final class b_2 {
        final String channelId;
        public boolean e;

        public b_2(Context context, String channelId) {
            this.channelId = channelId;
        }
    }
}

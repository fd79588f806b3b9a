// Stand-in for the maker's login SDK's internals (not available here): its talk API service, c its API client;
// a_2 is a call that needs the access token.
package oo;

import qo.d_2;
import ro.i_2;

public final class b_2 {
    public final i_2 c;
    /** The channel id, the OAuth API client and the store of the issued tokens. */
    public String a;
    public OAuthClient b;
    public qo.a_2 d;

    /** Posts a form to the OAuth API, whose base URI is a. */
    public abstract static class OAuthClient {
        public final android.net.Uri a;

        protected OAuthClient(android.net.Uri base) {
            this.a = base;
        }

        public abstract mo.b_2 g(android.net.Uri uri, java.util.Map<String, String> headers,
                                 java.util.Map<String, String> form, i_2.a_2 parser);
    }

    public b_2(i_2 client) {
        this.c = client;
    }

    public interface a_2 {
        mo.b_2 j(d_2 token);
    }
}

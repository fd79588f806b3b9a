// Stand-in for the maker's login SDK's internals (not available here): its talk API service, c its API client;
// a_2 is a call that needs the access token.
package oo;

import qo.d_2;
import ro.i_2;

public final class b_2 {
    public final i_2 c;

    public b_2(i_2 client) {
        this.c = client;
    }

    public interface a_2 {
        mo.b_2 j(d_2 token);
    }
}

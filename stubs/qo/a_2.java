// Stand-in for the maker's login SDK's internals (not available here): the store of the issued tokens,
// kept in the shared preferences named b of the context a.
package qo;

import android.content.Context;

public final class a_2 {
    public final Context a;
    public final String b;

    public a_2(Context context, String prefsName) {
        this.a = context;
        this.b = prefsName;
    }
}

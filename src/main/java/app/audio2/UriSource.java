/*
 * Wraps an optional Uri for playback sources: S() returns it, or null when absent, and g0()
 * reports whether it is absent.
 */
package app.audio2;

import android.net.Uri;

public class UriSource extends android.support.v4.media.b_2 {
    public final Uri uri;

    public UriSource(Uri uri2) {
        super(0);
        this.uri = uri2;
    }

    @Override
    public final Uri S() {
        Uri uri2 = this.uri;
        if (uri2 != null) {
            return uri2;
        }
        return null;
    }

    @Override
    public final boolean g0() {
        return this.uri == null;
    }
}

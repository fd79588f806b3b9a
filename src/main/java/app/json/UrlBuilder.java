package app.json;

import android.net.Uri;

/** Builds API URIs. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** The base URI with the path segments appended. */
    public static Uri build(Uri base, String[] segments) {
        Uri.Builder builder = base.buildUpon();
        for (String segment : segments) {
            builder.appendEncodedPath(segment);
        }
        return builder.build();
    }
}

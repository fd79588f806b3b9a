package app.json;

import android.net.Uri;

/** Builds API URIs from a base URI. */
public final class UriBuilder {
    private UriBuilder() {
    }

    /** The base URI with the path segments appended in order. */
    public static Uri build(Uri base, String[] segments) {
        Uri.Builder builder = base.buildUpon();
        for (String segment : segments) {
            builder.appendEncodedPath(segment);
        }
        return builder.build();
    }
}

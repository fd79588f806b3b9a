/*
 * Static helpers that build request URIs and ordered maps of query parameters.
 */
package uriutil;

import android.net.Uri;

import java.util.LinkedHashMap;

/** Builds request URIs and query parameters. */
public final class UriUtil {
    private UriUtil() {
    }

    public static Uri appendPaths(Uri base, String... paths) {
        Uri.Builder builder = base.buildUpon();
        for (String path : paths) {
            // Segments are added as already encoded, in argument order, so callers must encode
            // reserved characters themselves.
            builder.appendEncodedPath(path);
        }
        return builder.build();
    }

    public static LinkedHashMap<String, String> buildParams(String... keysAndValues) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Arguments are read as key-value pairs. With an odd count the last key is dropped, so
        // ("a","1","b") gives {a=1}. A repeated key keeps its first position but takes its last
        // value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }
}

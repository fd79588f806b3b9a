// Stand-in for the maker's login SDK's internals (not available here): the URI and query helpers of its API client.
package wo;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public final class c_2 {
    private c_2() {
    }

    /** The base URI with the path segments appended. */
    public static Uri c(Uri base, String... segments) {
        Uri.Builder builder = base.buildUpon();
        for (String segment : segments) {
            builder.appendEncodedPath(segment);
        }
        return builder.build();
    }

    /** A map of the given key, value pairs, in order. */
    public static Map<String, String> b(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }
}

package app.json;

import android.webkit.URLUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the page's "urls" parameter: a JSON-encoded array of strings, given as a string.
 */
public final class JsonUrlReader {
    private JsonUrlReader() {
    }

    /** The http and https URLs of "urls", in order; null when it is absent, unreadable or has none. */
    public static List<String> readUrls(JSONObject json) {
        String urls = json.optString("urls", null);
        if (urls == null) {
            return null;
        }
        ArrayList<String> valid = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(urls);
            for (int i = 0; i < array.length(); i++) {
                String url = array.optString(i, null);
                if (url != null && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                    valid.add(url);
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return valid.isEmpty() ? null : valid;
    }
}

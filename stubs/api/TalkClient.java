// Stand-in for the maker's login SDK (not available here): its talk API client, the API's base URI
// and the HTTP client handed in, the bearer headers of a call and the friendship status parser.
package api;

import android.net.Uri;

import auth.AuthToken;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TalkClient {
    /** Reads the friendship status body: whether the user is the account's friend. */
    public static final Parser STATUS_PARSER = body -> {
        try {
            return new JSONObject(body).getBoolean("friendFlag");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    };

    public final Uri baseUri;
    public final HttpClient httpClient;

    public TalkClient(Uri baseUri, HttpClient httpClient) {
        this.baseUri = baseUri;
        this.httpClient = httpClient;
    }

    public static Map<String, String> buildHeaders(AuthToken token) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Authorization", "Bearer " + token.accessToken);
        return headers;
    }

    public interface Parser {
        Object parse(String body);
    }

    /** Makes a GET call. */
    public interface HttpClient {
        mo.b_2 get(Uri uri, Map<String, String> headers, Map<String, String> query, Parser parser);
    }
}

// Stand-in for the maker's login SDK's internals (not available here): its API client's base URI and
// HTTP client, the headers of a call made with a token, and the parser of a response's field.
package endpoints;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import requests.RequestContext;
import results.ApiResult;

public final class ApiConfig {
    public final Uri baseUri;
    public final HttpClient httpClient;

    public ApiConfig(Uri baseUri, HttpClient httpClient) {
        this.baseUri = baseUri;
        this.httpClient = httpClient;
    }

    public static Map<String, String> buildHeaders(RequestContext requestContext) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Authorization", "Bearer " + requestContext.accessToken);
        return headers;
    }

    /** Makes a POST call with a JSON body. */
    public interface HttpClient {
        ApiResult post(Uri uri, Map<String, String> headers, String body, ResponseHandler handler);
    }

    /** Reads the named field of a JSON response. */
    public static final class ResponseHandler {
        public final String key;

        public ResponseHandler(String key) {
            this.key = key;
        }

        public Object parse(String body) throws org.json.JSONException {
            return new org.json.JSONObject(body).opt(key);
        }
    }
}

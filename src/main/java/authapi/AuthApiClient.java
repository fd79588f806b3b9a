package authapi;

import android.net.Uri;

import com.linecorp.linesdk.o_2;

import org.json.JSONException;
import org.json.JSONObject;

import tokens.TokenVerification;

import java.util.Arrays;
import java.util.Map;

/** The login API's client: its base URI and the HTTP client its calls go through. */
public final class AuthApiClient {
    /** Reads a verify response: expires_in in seconds and the space-separated scope list. */
    public static final ResponseParser VERIFICATION_PARSER = json -> new TokenVerification(
            json.getLong("expires_in") * 1000L,
            o_2.b(Arrays.asList(json.getString("scope").split(" "))));

    public final Uri baseUri;
    public final HttpClient httpClient;

    public AuthApiClient(Uri baseUri, HttpClient httpClient) {
        this.baseUri = baseUri;
        this.httpClient = httpClient;
    }

    public interface ResponseParser {
        Object parse(JSONObject json) throws JSONException;
    }

    public interface HttpClient {
        mo.b_2 get(Uri uri, Map<String, String> headers, Map<String, String> params, ResponseParser parser);
    }
}

// Stand-in for the maker's login SDK's internals (not available here): its API client, a the API's base URI,
// b the HTTP client, a() the headers of a call made with a token, e, MEMBERSHIP_PARSER and c the
// response parsers, each of which hands back the response body as it came.
package ro;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import mo.b_2;
import qo.d_2;

public final class i_2 {
    public static final a_2 e = new a_2();
    /** The parser of the open chat membership. */
    public static final a_2 MEMBERSHIP_PARSER = new a_2();
    /** The parser of the profile. */
    public static final a_2 c = new a_2();

    public final Uri a;
    public final Client b;

    public i_2(Uri base, Client client) {
        this.a = base;
        this.b = client;
    }

    public static LinkedHashMap<String, String> a(d_2 token) {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("Authorization", "Bearer " + token.accessToken);
        return headers;
    }

    /** A response parser: parse gives back the body as it came, unparsed. */
    public static final class a_2 {
        public Object parse(String body) {
            return body;
        }
    }

    /** Makes a GET call (a) or a POST call with a JSON body (h). */
    public interface Client {
        b_2 a(Uri uri, Map<String, String> headers, Map<String, String> query, a_2 parser);

        /** Makes a POST call with a JSON body. */
        b_2 h(Uri uri, Map<String, String> headers, String body, a_2 parser);
    }
}

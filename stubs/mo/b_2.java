// Stand-in for the maker's login SDK's internals (not available here): an API call's response, its body or its error.
package mo;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

public final class b_2 {
    public final Object body;
    public final String error;
    /** The response code and, for a failed call, its error. */
    public final LineApiResponseCode a;
    public final LineApiError c;

    public b_2(Object body, String error) {
        this(error == null ? LineApiResponseCode.SUCCESS : LineApiResponseCode.INTERNAL_ERROR, body,
                error == null ? null : new LineApiError(error));
    }

    private b_2(LineApiResponseCode code, Object body, LineApiError apiError) {
        this.a = code;
        this.body = body;
        this.c = apiError;
        this.error = apiError == null ? null : apiError.message;
    }

    /** A failed call's response. */
    public static b_2 a(LineApiResponseCode code, LineApiError apiError) {
        return new b_2(code, null, apiError);
    }

    /** A successful call's response. */
    public static b_2 b(Object body) {
        return new b_2(LineApiResponseCode.SUCCESS, body, null);
    }

    public Object c() {
        return body;
    }

    public boolean d() {
        return a == LineApiResponseCode.SUCCESS;
    }
}

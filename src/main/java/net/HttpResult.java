/*
 * Outcome of an HTTP call: either a caught exception, with status 0 and no body, or a status code
 * and response body. isSuccessful turns the outcome into a yes or no and logs unexpected statuses,
 * while getErrorMessage renders it as text.
 */
package net;

import android.util.Log;
import androidx.datastore.preferences.protobuf.a1_2;

import java.util.HashMap;
import java.util.Map;

public final class HttpResult {

    /**
     * The log tag is "UTS.HttpResult".
     */
    public static final String TAG;

    public Map<String, String> headers;
    public final Exception exception;
    public final String responseBody;
    public final int statusCode;

    static {
        String simpleName = HttpResult.class.getSimpleName();
        TAG = "UTS.".concat(simpleName);
    }

    public HttpResult(Exception exc) {
        this.statusCode = 0;
        this.responseBody = null;
        this.exception = exc;
    }

    public HttpResult(int i, HashMap map, String str) {
        this.statusCode = i;
        this.responseBody = str;
        this.exception = null;
    }

    /**
     * An exception takes priority; otherwise status 500 with body "x" gives "[HttpError]
     * statusCode = 500, responseBody : x", and a null body omits the second part.
     */
    public final String getErrorMessage() {
        Exception exc = this.exception;
        if (exc != null) {
            return exc.toString();
        }
        StringBuilder sbAppendRange = new StringBuilder(128);
        sbAppendRange.append("[HttpError] statusCode = ");
        sbAppendRange.append(this.statusCode);
        String str = this.responseBody;
        if (str != null) {
            sbAppendRange.append(", responseBody : ");
            sbAppendRange.append(str);
        }
        return sbAppendRange.toString();
    }

    public final boolean isSuccessful() {
        if (this.exception != null) {
            return false;
        }
        int i = this.statusCode;
        // Any 2xx status passes without logging; for example, 204 returns true, 404 is logged and
        // returns false, and 400 falls through to the warning below.
        if (i < 200 || i >= 300) {
            if (i != 400) {
                StringBuilder tag = new StringBuilder("[HttpError] statusCode = ").append(i).append(" responseMessage : ");
                tag.append(this.responseBody);
                String string = tag.toString();
                a1_2.k(TAG, string);
                return false;
            }
            // A 400 response is only logged as a warning and still reported as success
            a1_2.u(Log.WARN, TAG, "bad request status received. some of event data may corrupted.; statusCode = " + i, null);
        }
        return true;
    }

}

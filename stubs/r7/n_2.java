// Stand-in for Google's datatransport (Firebase's event transport, not served): the CCT backend's response, a the time in milliseconds to wait before the next request.
package r7;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;

public final class n_2 {
    public final long a;

    public n_2(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }

    public static n_2 a(Reader reader) {
        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
        return new n_2(json.has("nextRequestWaitMillis") ? json.get("nextRequestWaitMillis").getAsLong() : 0L);
    }
}

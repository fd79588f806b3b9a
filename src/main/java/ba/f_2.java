package ba;

import com.google.gson.Gson;

/**
 * Gson under the name the callers use.
 */
public final class f_2 {
    private final Gson gson = new Gson();

    /** fromJson; throws com.google.gson.JsonSyntaxException on malformed JSON */
    public <T> T i(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** toJson */
    public String r(Object value) {
        return gson.toJson(value);
    }
}

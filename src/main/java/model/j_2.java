package model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson under the name the callers use.
 */
public final class j_2 {
    private final Gson gson = new Gson();

    /** fromJson; throws com.google.gson.JsonSyntaxException on malformed JSON */
    public <T> T c(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** fromJson into the given type; throws com.google.gson.JsonSyntaxException on malformed JSON */
    public <T> T b(String json, TypeToken<T> type) {
        return gson.fromJson(json, type);
    }
}

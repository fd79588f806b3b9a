package model;

import com.google.gson.Gson;

/**
 * Gson under the name the callers use.
 */
public final class j_2 {
    private final Gson gson = new Gson();

    /** fromJson; throws com.google.gson.JsonSyntaxException on malformed JSON */
    public <T> T c(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}

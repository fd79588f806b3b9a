package model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * A configured Gson under the name the usage-analytics code uses.
 */
public final class JsonParser {
    private final Gson gson;

    public JsonParser() {
        this(new Gson());
    }

    public JsonParser(Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** fromJson into the given type; throws com.google.gson.JsonSyntaxException on malformed JSON */
    public <T> T b(String json, TypeToken<T> type) {
        return gson.fromJson(json, type);
    }
}

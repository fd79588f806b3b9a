package ba;

import com.google.gson.Gson;

/** Gson under its obfuscated name: r = toJson, i = fromJson. */
public final class f_2 {
    private final Gson gson = new Gson();

    public String r(Object src) {
        return gson.toJson(src);
    }

    public <T> T i(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (com.google.gson.JsonSyntaxException e) {
            throw new t_2(e);
        }
    }
}

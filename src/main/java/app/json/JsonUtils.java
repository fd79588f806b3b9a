/*
 * Helpers that write optional values into org.json objects and read a JSONArray back as a list of
 * strings; a null input writes nothing or returns null instead of failing.
 */
package app.json;

import chat.JsonConvertible;
import chat.MessageMarker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public static void putStringable(JSONObject json, String key, String value) throws JSONException {
        // A null value leaves the key untouched, so any earlier value under it stays.
        if (value == null) {
            return;
        }
        if ((Object) value instanceof JsonConvertible) {
            json.put(key, ((JsonConvertible) (Object) value).toJson());
        } else if ((Object) value instanceof MessageMarker) {
            String lowerCase = "Stringable".toLowerCase();
            json.put(key, lowerCase);
        } else {
            json.put(key, value);
        }
    }

    public static <T> void putList(JSONObject json, String key, List<T> list) throws JSONException {
        if (list == null) {
            return;
        }
        JSONArray array = new JSONArray();
        // Items implementing JsonConvertible are stored as their toJson() result, others as they
        // are; an empty list still writes an empty array.
        for (T item : list) {
            if (item instanceof JsonConvertible) {
                array.put(((JsonConvertible) item).toJson());
            } else {
                array.put(item);
            }
        }
        json.put(key, array);
    }

    public static ArrayList<String> toStringList(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            // Keeps array order; an empty array gives an empty list, not null.
            list.add(array.getString(i));
        }
        return list;
    }
}

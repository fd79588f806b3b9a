/*
 * Function bound to one JSONObject and one reader function: given a key, it returns whatever the
 * reader yields for that object and key. A JSONException turns into a logged error and a null
 * result.
 */
package app.util4;

import app.function.Function1;
import app.function.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonOptionalFieldReader extends Lambda implements Function1 {

    /**
     * Reader applied to the bound object, for example one of the Json*Getter instances or any
     * other Function2 with the same shape.
     */
    public final Function2<JSONObject, String, Object> reader;
    public final JSONObject json;

    public JsonOptionalFieldReader(Function2<? super JSONObject, ? super String, Object> reader, JSONObject jsonObject) {
        super(1);
        // Unchecked cast that only narrows the wildcard type so invoke can pass the JSONObject and
        // the key.
        this.reader = (Function2<JSONObject, String, Object>) reader;
        this.json = jsonObject;
    }

    @Override
    public final Object invoke(Object key) {
        String str = (String) key;
        Intrinsics.checkNotNullParameter(str, "key");
        try {
            // Lets the checked JSONException thrown by the reader be caught.
            if (false) {
                throw (JSONException) null;
            }
            // Only JSONException is caught; any other exception from the reader reaches the
            // caller.
            return reader.invoke(json, str);
        } catch (JSONException e) {
            // For key "width" this logs "width is required" and returns null in place of a value.
            AppLog.INSTANCE.error(str.concat(" is required"));
            return null;
        }
    }
}

/*
 * Lets an implementing object render itself as a JSONObject, which may throw JSONException.
 */
package chat;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonConvertible {
    JSONObject toJson() throws JSONException;
}

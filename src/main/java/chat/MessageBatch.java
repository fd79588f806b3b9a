package chat;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonUtils;

/**
 * Serializes a recipient together with its messages as a JSON object.
 */
public final class MessageBatch {
    public String recipient;
    public List<Object> messages;

    /**
     * Returns the serialized string rather than the JSONObject. It has the keys "to" and
     * "messages".
     */
    public final String toJson() throws JSONException {
        JSONObject json = new JSONObject();

        JsonUtils.putStringable(json, "to", recipient);
        JsonUtils.putList(json, "messages", messages);

        return json.toString();
    }

}

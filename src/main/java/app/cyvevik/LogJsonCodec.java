/*
 * Converts log events to and from JSON text. serialize fills in defaults for a missing host, body,
 * log source and log type, stamps a send time and an empty field map where they are absent, and
 * writes everything as one flat object. parse reads the same keys back, leaving absent string keys
 * null, and rebuilds the attachment byte array and the string-to-string field map.
 */
package app.cyvevik;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.cyvevik.transport.NeloEvent;

public final class LogJsonCodec {
    private static JSONObject toJson(NeloEvent ev) throws JSONException {
        JSONObject json = new JSONObject();
        // The JSON key instanceName carries the event's transportName, and parse maps it back the
        // same way.
        JSONObject jsonGen = json
                .put("host", StringUtils.orDefault(ev.host, "localhost"))
                .put("body", StringUtils.orDefault(ev.body, "Nelo Log"))
                .put("projectVersion", ev.projectVersion)
                .put("projectName", ev.projectName)
                .put("instanceName", ev.transportName)
                .put("logSource", StringUtils.orDefault(ev.logSource, "nelo2-android"))
                .put("logType", StringUtils.orDefault(ev.logType, "nelo2-android"))
                .put("ndkDump", ev.attachment);
        // A negative send time is treated as unset. The event object itself is updated, so
        // serializing changes its argument.
        if (ev.sendTime < 0) {
            ev.sendTime = System.currentTimeMillis();
        }
        jsonGen = jsonGen.put("sendTime", ev.sendTime);
        // A null field map is also replaced on the event itself, so the output always holds a
        // fields object.
        if (ev.fields == null) {
            ev.fields = new HashMap<String, String>();
        }
        jsonGen.put("fields", new JSONObject(ev.fields));
        return json;
    }

    public static NeloEvent parse(String json) throws JSONException {
        NeloEvent ev = null;
        JSONObject jso = new JSONObject(json);
        if (!json.isEmpty()) {
            ev = new NeloEvent();
            ev.host = jso.has("host") ? jso.getString("host") : null;
            ev.body = jso.has("body") ? jso.getString("body") : null;
            ev.projectVersion = jso.has("projectVersion") ? jso.getString("projectVersion") : null;
            ev.projectName = jso.has("projectName") ? jso.getString("projectName") : null;
            ev.transportName = jso.has("instanceName") ? jso.getString("instanceName") : null;
            ev.logSource = jso.has("logSource") ? jso.getString("logSource") : null;
            ev.logType = jso.has("logType") ? jso.getString("logType") : null;
            // ndkDump is read as an array of integers, and each value is narrowed to a byte; for
            // example, 300 becomes 44.
            if (jso.has("ndkDump")) {
                JSONArray dumpJson = jso.getJSONArray("ndkDump");
                byte[] dump = new byte[dumpJson.length()];
                for (int i = 0; i < dumpJson.length(); i++) {
                    dump[i] = (byte) dumpJson.getInt(i);
                }
                ev.attachment = dump;
            }
            // Without a sendTime key, the event keeps whatever value a new event starts with.
            if (jso.has("sendTime")) {
                ev.sendTime = jso.getLong("sendTime");
            }
            if (jso.has("fields")) {
                // A fresh map is built from the nested object's keys, so the event does not share
                // state with the parsed JSON.
                HashMap<String, String> fields = new HashMap<String, String>();
                JSONObject fieldsMap = jso.getJSONObject("fields");
                Iterator<String> keys = fieldsMap.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    fields.put(key, fieldsMap.getString(key));
                }
                ev.fields = fields;
            }
        }

        return ev;
    }

    public static String serialize(NeloEvent event) throws JSONException {
        String result = LogJsonCodec.toJson(event).toString();
        return result;
    }
}

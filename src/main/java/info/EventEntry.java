package info;

import java.nio.charset.Charset;

/**
 * One serialized usage event waiting for delivery: its JSON text, and whether it failed to parse
 * (invalid entries are skipped when sending).
 */
public final class EventEntry {
    public static final String TAG = "UTS.EventEntry";

    public final String json;
    public boolean invalid;

    public EventEntry(String json) {
        this.json = json;
    }

    /**
     * The entry of the given UTF-8 JSON bytes, or null when there are none.
     */
    public static EventEntry create(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return new EventEntry(new String(bytes, Charset.forName("utf-8")));
    }
}

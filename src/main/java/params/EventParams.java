package params;

import java.util.Map;

/**
 * The app's own fields added to every usage event: extra ("ex") and user properties ("up").
 */
public final class EventParams {
    public Map<String, String> extra;
    public Map<String, String> up;
}

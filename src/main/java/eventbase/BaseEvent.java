package eventbase;

import payload.EventPayload;

/**
 * An engine event with the data it came with.
 */
public class BaseEvent implements EventPayload {
    public final Object payload;

    public BaseEvent(Object payload) {
        this.payload = payload;
    }
}

/*
 * Abstract base for events, holding one payload that is fixed when the event is built.
 */
package com.linecorp.andromeda.core.session.event;

public abstract class Event {
    public final Object data;

    /**
     * Package-private, so only classes in this package can extend Event.
     */
    Event(Object data) {
        this.data = data;
    }
}

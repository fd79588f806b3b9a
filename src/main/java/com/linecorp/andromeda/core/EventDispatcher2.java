package com.linecorp.andromeda.core;

import com.linecorp.andromeda.core.session.Session;

import event.BaseEvent;
import extension.ExtensionEvent;
import message.UniverseMessage;

/**
 * Turns session events into UniverseMessages tagged with this dispatcher's universe id and the
 * event's source.
 */
public final class EventDispatcher2<Event extends BaseEvent> implements Session.EventListener<Event> {
    public final CoreListener target;
    public final int universeId;

    public enum EventSource {
        Session,
        Tone,
        Audio,
        Video,
        Extension;
    }

    public EventDispatcher2(int i, CoreListener coreListener) {
        this.universeId = i;
        this.target = coreListener;
    }

    /**
     * target must be a UniverseCore.EventHandler, or the cast below throws ClassCastException.
     */
    public final void dispatchExtensionEvent(ExtensionEvent extensionEvent) {
        UniverseMessage message = new UniverseMessage<>(this.universeId, EventSource.Extension);
        message.payload = extensionEvent;
        ((UniverseCore.EventHandler) this.target).sendMessage(message);
    }
}

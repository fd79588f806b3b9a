package com.linecorp.andromeda.core;

import com.linecorp.andromeda.core.session.Session;

import andromeda.event.AndromedaEvent;

import extension.ExtensionEvent;

/**
 * A session's listener: turns its events into AndromedaEvents tagged with this queue's id and the
 * event's source, posted to the manager.
 */
public final class LogQueue<Event> implements Session.SessionListener {
    public final Object manager;
    public final int queueId;

    public enum EventSource {
        Session,
        Tone,
        Audio,
        Video,
        Extension;
    }

    public LogQueue(int i, Object manager) {
        this.queueId = i;
        this.manager = manager;
    }

    /**
     * manager must be a UniverseCore.SessionManager2, or the cast below throws ClassCastException.
     */
    public final void enqueue(ExtensionEvent extensionEvent) {
        AndromedaEvent message = new AndromedaEvent<>(this.queueId, EventSource.Extension);
        message.payload = extensionEvent;
        ((UniverseCore.SessionManager2) this.manager).postMessage(message);
    }
}

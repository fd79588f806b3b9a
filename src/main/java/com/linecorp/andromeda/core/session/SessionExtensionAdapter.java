/*
 * Forwards feature-share events from a session extension to the owning session's event listener.
 * Each event is wrapped in an ExtensionEvent and dispatched through the listener, which is cast to
 * EventDispatcher2.
 */
package com.linecorp.andromeda.core.session;

import com.linecorp.andromeda.core.EventDispatcher2;

import extension.ExtensionEvent;
import extension.FeatureShareEvent;

public final class SessionExtensionAdapter implements SessionExtension.ExtensionListener {
    public final Session session;

    public SessionExtensionAdapter(CallSession callSession) {
        this.session = callSession;
    }

    public final void onExtensionEvent(FeatureShareEvent featureShareEvent) {
        // The listener is read into a local once, so the null check and the dispatch see the same
        // reference; with no listener the event is dropped.
        Session.EventListener eventListener = this.session.listener;
        if (eventListener != null) {
            ExtensionEvent extensionEvent = new ExtensionEvent(2, featureShareEvent);
            ((EventDispatcher2) eventListener).dispatchExtensionEvent(extensionEvent);
        }
    }
}

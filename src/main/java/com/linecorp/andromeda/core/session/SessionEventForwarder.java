/*
 * Connects a session's extension to its listener: feature-share events are wrapped as
 * FEATURE_SHARE extension events and enqueued on the session's listener, which must be a LogQueue,
 * or dropped when no listener is set.
 */
package com.linecorp.andromeda.core.session;

import com.linecorp.andromeda.core.LogQueue;

import extension.ExtensionEvent;
import extension.FeatureShareEvent;

public final class SessionEventForwarder implements SessionExtension.SessionExtensionListener {
    public final Session session;

    public SessionEventForwarder(CallSession callSession) {
        this.session = callSession;
    }

    public final void dispatchFeatureShare(FeatureShareEvent featureShareEvent) {
        Session.SessionListener sessionListener = this.session.listener;
        if (sessionListener != null) {
            ExtensionEvent extensionEvent = new ExtensionEvent(ExtensionEvent.Type.FEATURE_SHARE, featureShareEvent);
            ((LogQueue) sessionListener).enqueue(extensionEvent);
        }
    }
}

/*
 * Contract for looking up, checking and opening native sessions by id; DeferredNativeSessionSource
 * implements it.
 */
package app.crashlytics;

import app.model.SessionCallback;

public interface NativeSessionSource {
    NativeSession getSession(String sessionId);

    boolean hasActiveSession();

    boolean hasSession(String sessionId);

    void openSession(String sessionId, String info, long time, SessionCallback sessionCallback);
}

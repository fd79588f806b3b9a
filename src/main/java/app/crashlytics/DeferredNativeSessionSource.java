/*
 * Stands in for a native session source that a Provider supplies later. Queries go to whatever
 * source the delegate reference holds; until it holds one, they fall back to a shared no-op
 * session or false. Opening a session is not done directly; it is handed to the provider as a
 * DeferredOpenSessionTask listener.
 */
package app.crashlytics;

import app.components.DeferredRegistrar;
import app.deferred.DeferredOpenSessionTask;
import app.inject.Provider;
import app.media.graphics.ColorSelectListenerImpl;
import app.model.SessionCallback;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredNativeSessionSource implements NativeSessionSource {

    public static final NoOpSession NO_OP_SESSION = new NoOpSession();
    /**
     * Null until a source is stored. get is read on every call, so a source stored from another
     * thread is seen by the next query.
     */
    public final AtomicReference<NativeSessionSource> delegate = new AtomicReference(null);
    public final Provider<NativeSessionSource> deferredSource;

    public static final class NoOpSession implements NativeSession {
    }

    public DeferredNativeSessionSource(Provider<NativeSessionSource> provider) {
        this.deferredSource = provider;
        ((DeferredRegistrar) provider).addListener(new ColorSelectListenerImpl(4, this));
    }

    @Override
    public final NativeSession getSession(String sessionId) {
        NativeSessionSource nativeSessionSource = this.delegate.get();
        return nativeSessionSource == null ? NO_OP_SESSION : nativeSessionSource.getSession(sessionId);
    }

    @Override
    public final boolean hasActiveSession() {
        NativeSessionSource nativeSessionSource = this.delegate.get();
        return nativeSessionSource != null && nativeSessionSource.hasActiveSession();
    }

    @Override
    public final boolean hasSession(String sessionId) {
        NativeSessionSource nativeSessionSource = this.delegate.get();
        return nativeSessionSource != null && nativeSessionSource.hasSession(sessionId);
    }

    @Override
    public final void openSession(String sessionId, String info, long time, SessionCallback sessionCallback) {
        CrashlyticsLogger.INSTANCE.verbose("Deferring native open session: " + sessionId);
        ((DeferredRegistrar) this.deferredSource).addListener(new DeferredOpenSessionTask(sessionId, info, time, sessionCallback));
    }
}

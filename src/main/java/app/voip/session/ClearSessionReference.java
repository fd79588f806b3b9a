/*
 * Bound function reference that, given a session, clears the manager's current session only when
 * the current session is that same session.
 */
package app.voip.session;

import kotlin.Unit;
import app.function.Function1;
import app.internal.BoundReference;
import kotlin.jvm.internal.Intrinsics;
public final class ClearSessionReference extends BoundReference implements Function1 {
    public ClearSessionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override // app.function.Function1
    public final Object invoke(Object obj) {
        OaCallSession session = (OaCallSession) obj;
        Intrinsics.checkNotNullParameter(session, "p0");
        OaCallSessionManager sessionManager = (OaCallSessionManager) this.receiver;
        // A session that finishes after a newer one has become current leaves the newer session in
        // place.
        if (Intrinsics.areEqual(sessionManager.currentSession, session)) {
            sessionManager.currentSession = null;
        }
        return Unit.INSTANCE;
    }
}

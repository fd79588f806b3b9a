/*
 * Holds the suspended state of the manager's createConnectedOaCallSession coroutine. On resumption
 * it stores the result and calls that method again, passing itself as the continuation.
 */
package app.voip.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.linecorp.lorlevik.voip.session.LorleVikCallSessionManager", f = "LorleVikCallSessionManager.kt", l = 38, m = "createConnectedOaCallSession")
public final class CreateConnectedSessionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public OaCallSession session;
    public final OaCallSessionManager sessionManager;

    public CreateConnectedSessionContinuation(OaCallSessionManager sessionManager, Continuation<? super CreateConnectedSessionContinuation> continuation) {
        super((Continuation) continuation);
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label is the standard coroutine marker that the called state machine
        // reads and clears on re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.sessionManager.createConnectedOaCallSession(null, null, null, null, null, this);
    }
}

/*
 * Coroutine lambda that takes a string and logs it as a remote-config fetch error under the
 * SessionConfigFetcher tag. invoke passes its first argument to create, which stores it as payload
 * on a new instance of arity 2, and then runs invokeSuspend on that instance with Unit. The
 * logging never suspends, so the call finishes in one step.
 */
package firebase.sessions.remote;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.google.firebase.sessions.settings.RemoteSettings$updateSettings$2$2", f = "RemoteSettings.kt", l = {}, m = "invokeSuspend")
public final class FetchErrorLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object payload;

    // Always fails; instances are made through the (arity, completion) constructor
    public FetchErrorLogger() {
        super(0, null);
        throw null;
    }

    public FetchErrorLogger(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        FetchErrorLogger fetchErrorLogger = new FetchErrorLogger(2, completion);
        fetchErrorLogger.payload = obj;
        return (Continuation<Unit>) (Continuation) fetchErrorLogger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is cast to String here, so a non-string argument fails with ClassCastException
        // before anything is logged.
        return ((FetchErrorLogger) (Object) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so nothing is logged in that case.
        ResultKt.throwOnFailure(obj);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) this.payload));
        return Unit.INSTANCE;
    }
}

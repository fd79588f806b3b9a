/*
 * Runs a LineApiClient logout as a coroutine body. p creates a fresh instance through r, bound to
 * the given continuation, and runs it at once with Unit. t calls logout and returns the client's
 * result directly, without suspending.
 */
package auth.login;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.function.p_2;

import com.linecorp.linesdk.api.LineApiClient;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import ts.i_2;

@DebugMetadata(c = "com.linecorp.lorlevik.authentication.LineLoginUtils$logout$2", f = "LineLoginUtils.kt", l = {}, m = "invokeSuspend")
public final class LogoutCoroutine extends i_2 implements p_2 {
    // The client whose logout is called. Every copy that r makes gets this same client.
    public final LineApiClient client;

    public LogoutCoroutine(LineApiClient client, Continuation<? super LogoutCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.client = client;
    }

    @Override
    public final Object p(Object scope, Object continuation) {
        return ((LogoutCoroutine) (Object) r((CoroutineScope) scope, (Continuation) continuation)).t(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> r(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LogoutCoroutine(this.client, (Continuation) continuation);
    }

    @Override
    public final Object t(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(result);
        // Whatever logout returns becomes the coroutine's result, unchanged.
        return this.client.logout();
    }
}

/*
 * Coroutine body launched by the troubleshooting screen's retry button. Each launch goes through
 * invoke, which builds a fresh instance sharing the same State through create and runs
 * invokeSuspend at once with Unit; the action then executes synchronously and the coroutine
 * completes with Unit.
 */
package app.troubleshoot;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;


/**
 * Retry coroutine body. It holds the State, not its value, so it invokes whatever Function0 the
 * state holds when the coroutine runs; nothing here suspends.
 */
@DebugMetadata(c = "com.linecorp.lorlevik.troubleshooting.ui.view.TroubleshootingMainScreenKt$TroubleshootingMainScreen$2$1$1$1", f = "TroubleshootingMainScreen.kt", l = {}, m = "invokeSuspend")
public final class RetryActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State<Function0<Unit>> retryAction;

    public RetryActionCoroutine(State<? extends Function0<Unit>> state, Continuation<? super RetryActionCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.retryAction = (State<Function0<Unit>>) (State) state;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per start keeps each run's continuation separate while every instance
        // reads the one shared State.
        return (Continuation<Unit>) (Continuation) new RetryActionCoroutine(this.retryAction, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RetryActionCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure result this rethrows it, so the retry action
        // does not run.
        ResultKt.throwOnFailure(obj);
        // On the troubleshooting screen this State holds the screen-entry lambda, so a retry
        // cancels the running diagnostic job and starts a new one.
        this.retryAction.getValue().invoke();
        return Unit.INSTANCE;
    }
}

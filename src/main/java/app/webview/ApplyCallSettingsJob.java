/*
 * Suspendable handler that applies a CallSettings value through CallSettingsApplier, using the
 * fragment's context. invoke makes a fresh copy through create, which stores the settings in L$0,
 * and then runs invokeSuspend on that copy. The body finishes in one step without suspending and
 * returns Unit.
 */
package app.webview;

import call.CallSettings;
import com.linecorp.lorlevik.voip.settings.CallSettingsApplier;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.linecorp.lorlevik.webview.LorleVikWebAppFragment$createLorleVikJavaScriptEventDispatcher$applyCallSettingsHandler$1", f = "LorleVikWebAppFragment.kt", l = {}, m = "invokeSuspend")
public final class ApplyCallSettingsJob extends SuspendLambda implements Function2<CallSettings, Continuation<? super Unit>, Object> {
    // Holds the argument that create stores; invokeSuspend casts it back, so it must be a
    // CallSettings.
    public Object L$0;
    public final LorleVikWebAppFragment this$0;

    public ApplyCallSettingsJob(LorleVikWebAppFragment lorleVikWebAppFragment, Continuation<? super ApplyCallSettingsJob> continuation) {
        // Arity 2 matches invoke's two parameters: the settings and the continuation.
        super(2, (Continuation) continuation);
        this.this$0 = lorleVikWebAppFragment;
    }

    @Override
    public final Object invoke(CallSettings obj, Continuation<? super Unit> obj2) {
        return ((ApplyCallSettingsJob) (Object) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ApplyCallSettingsJob applyCallSettingsJob = new ApplyCallSettingsJob(this.this$0, (Continuation) continuation);
        applyCallSettingsJob.L$0 = obj;
        return (Continuation<Unit>) (Continuation) applyCallSettingsJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so nothing is applied after an upstream error.
        ResultKt.throwOnFailure(obj);
        // requireContext throws IllegalStateException when the fragment is not attached, and then
        // the settings are not applied.
        CallSettingsApplier.apply((CallSettings) this.L$0, this.this$0.requireContext());
        return Unit.INSTANCE;
    }
}

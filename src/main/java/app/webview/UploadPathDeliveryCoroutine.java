/*
 * Coroutine body that hands one message string to the fragment's WebViewController through
 * sendEvent. UploadEventCollector creates it with the fragment and the message and runs it on the
 * main dispatcher. r copies both fields into a fresh instance bound to the given continuation, and
 * p runs t on that copy. t looks the controller up when it runs, does nothing if it is null, and
 * returns Unit.
 */
package app.webview;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

@DebugMetadata(c = "com.linecorp.lorlevik.webview.LorleVikWebAppFragment$observeFileUploadEvent$2$1", f = "LorleVikWebAppFragment.kt", l = {},
        m = "invokeSuspend")
public final class UploadPathDeliveryCoroutine extends ts.i_2 implements at.p_2 {
    public final LorleVikWebAppFragment fragment;
    public final String path;

    // Arity 2 matches the two arguments p takes, a scope and a continuation.
    public UploadPathDeliveryCoroutine(LorleVikWebAppFragment fragment, String str, Continuation<? super UploadPathDeliveryCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.path = str;
    }

    @Override
    public final Object p(Object scope, Object continuation) {
        return ((UploadPathDeliveryCoroutine) (Object) r((CoroutineScope) scope, (Continuation) continuation)).t(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> r(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UploadPathDeliveryCoroutine(this.fragment, this.path, (Continuation) continuation);
    }

    @Override
    public final Object t(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        // The controller is looked up at run time rather than captured at creation, so if it is
        // gone by then, the message is skipped without error.
        WebViewController webAppPresenter = this.fragment.getWebViewController();
        if (webAppPresenter != null) {
            webAppPresenter.sendEvent(this.path);
        }
        return Unit.INSTANCE;
    }
}

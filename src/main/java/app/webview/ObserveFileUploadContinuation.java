/*
 * Continuation object used while observeFileUploadEvent is suspended. It keeps a reference to the
 * fragment, and on resumption it stores the value it is resumed with in result and calls
 * observeFileUploadEvent again, passing itself.
 */
package app.webview;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

@DebugMetadata(c = "com.linecorp.lorlevik.webview.LorleVikWebAppFragment", f = "LorleVikWebAppFragment.kt", l = {489}, m = "observeFileUploadEvent")
public final class ObserveFileUploadContinuation extends ts.c_2 {
    public Object result;
    public int label;
    public final LorleVikWebAppFragment fragment;

    public ObserveFileUploadContinuation(LorleVikWebAppFragment fragment, Continuation<? super ObserveFileUploadContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, e.g. label
        // 1 becomes -2147483647, so the step stored in label can still be read on re-entry.
        this.label |= Integer.MIN_VALUE;
        // Resumes observeFileUploadEvent and passes its return value to the caller.
        return LorleVikWebAppFragment.observeFileUploadEvent(this.fragment, this);
    }
}

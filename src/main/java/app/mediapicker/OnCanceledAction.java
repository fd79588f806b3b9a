/*
 * When invoked, resumes a waiting CancellableContinuation with TranscodingResult.Canceled.
 */
package app.mediapicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class OnCanceledAction extends Lambda<Unit> implements Function0<Unit> {
    public final CancellableContinuation<TranscodingResult> continuation;

    public OnCanceledAction(CancellableContinuation cancellableContinuationImpl) {
        super(0);
        this.continuation = cancellableContinuationImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        CancellableContinuation<TranscodingResult> cancellableContinuation = this.continuation;
        // The isActive check means nothing happens once the continuation has completed or been
        // cancelled, so a late or repeated cancel report never tries to resume it a second time.
        if (cancellableContinuation.isActive()) {
            cancellableContinuation.resumeWith(TranscodingResult.Canceled);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Callback that resumes a suspended dialog wait with DialogChoice.Canceled, so the coroutine
 * awaiting the user's answer continues with that choice. Resuming a SafeContinuation twice throws
 * IllegalStateException, so only one of this or its confirm counterpart may run per wait.
 */
package media.export;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelAction extends Lambda<Unit> implements Function0<Unit> {
    public final Continuation<MediaVideoFileExporter.DialogChoice> continuation;

    public CancelAction(SafeContinuation safeContinuation) {
        super(0);
        continuation = safeContinuation;
    }

    @Override
    public final Unit invoke() {
        continuation.resumeWith(MediaVideoFileExporter.DialogChoice.Canceled);
        return Unit.INSTANCE;
    }
}

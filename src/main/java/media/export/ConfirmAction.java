/*
 * Callback that resumes the suspended dialog wait with DialogChoice.Confirmed. A SafeContinuation
 * accepts one resume only, so a second click on any action for the same wait throws
 * IllegalStateException.
 */
package media.export;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmAction extends Lambda<Unit> implements Function0<Unit> {
    public final Continuation<MediaVideoFileExporter.DialogChoice> continuation;

    public ConfirmAction(SafeContinuation safeContinuation) {
        super(0);
        continuation = safeContinuation;
    }

    @Override
    public final Unit invoke() {
        continuation.resumeWith(MediaVideoFileExporter.DialogChoice.Confirmed);
        return Unit.INSTANCE;
    }
}

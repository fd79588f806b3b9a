/*
 * Error callback for a video task. It logs the throwable under the MediaVideoFileExporter tag with
 * the message runEditedVideoTask, then resumes the waiting coroutine with null so that it
 * continues with no File instead of failing.
 */
package media.export;

import android.util.Log;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogErrorAction extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final Continuation<File> continuation;

    public LogErrorAction(SafeContinuation safeContinuation) {
        super(1);
        continuation = safeContinuation;
    }

    @Override
    public final Unit invoke(Throwable throwable) {
        // A null throwable fails this check before anything is logged or resumed, which leaves the
        // coroutine waiting.
        Intrinsics.checkNotNullParameter(throwable, "it");
        Log.e("MediaVideoFileExporter", "runEditedVideoTask", throwable);
        continuation.resumeWith(null);
        return Unit.INSTANCE;
    }
}

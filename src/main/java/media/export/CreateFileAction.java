/*
 * Callback that wraps the stored path in a File and resumes the waiting coroutine with it.
 * Building the File touches no disk, so the path need not exist yet. Like any SafeContinuation
 * resume, it may run once per wait.
 */
package media.export;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreateFileAction extends Lambda<Unit> implements Function0<Unit> {
    public final Continuation<File> continuation;
    public final String path;

    public CreateFileAction(String object, SafeContinuation safeContinuation) {
        super(0);
        this.continuation = safeContinuation;
        this.path = object;
    }

    @Override
    public final Unit invoke() {
        File file = new File(path);
        continuation.resumeWith(file);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that deletes one file. create builds a fresh copy bound to the given
 * continuation, and invoke runs that copy's invokeSuspend at once. The body never suspends, so it
 * finishes in a single step and returns Unit.
 */
package app.media.avatar;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.linecorp.line.media.picker.fragment.avatar.MediaAvatarFragment$onDeleteDecoration$1", f = "MediaAvatarFragment.kt", l = {}, m = "invokeSuspend")
public final class DeleteDecorationFileTask extends SuspendLambda implements Function2 {

    public final File file;

    public DeleteDecorationFileTask(File file, Continuation<? super DeleteDecorationFileTask> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure, it is rethrown here, before the file is touched.
        ResultKt.throwOnFailure(result);
        // The boolean from File.delete is dropped, so a missing file and a failed delete look the
        // same to the caller.
        this.file.delete();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DeleteDecorationFileTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Only the file is carried into the copy; the scope passed as value is not stored.
        return new DeleteDecorationFileTask(this.file, (Continuation) continuation);
    }
}

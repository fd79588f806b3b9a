/*
 * Coroutine body that deletes one captured file; AvatarFileRemovalHandler launches it when an
 * avatar decoration is removed.
 */
package app.aldatro;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.io.File;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.linecorp.line.media.picker.fragment.detail.DecorationEditController$deleteDecoration$1$1", f = "DecorationEditController.kt", l = {}, m = "invokeSuspend")
public final class DeleteDecorationCoroutine extends ts.i_2 implements at.p_2 {
    public final File file;

    public DeleteDecorationCoroutine(File file, Continuation<? super DeleteDecorationCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
    }

    @Override
    public final Object p(Object scope, Object continuation) {
        // Builds a fresh instance bound to the given continuation through r, then runs its body
        // once with Unit.
        return ((DeleteDecorationCoroutine) (Object) r((CoroutineScope) scope, (Continuation) continuation)).t(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> r(Object value, Continuation<?> continuation) {
        // Each run gets its own instance carrying the same file; the incoming value is ignored.
        return (Continuation<Unit>) (Continuation) new DeleteDecorationCoroutine(file, (Continuation) continuation);
    }

    @Override
    public final Object t(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(result);
        // The boolean result of delete is ignored, so a file that cannot be deleted stays in place
        // with no error.
        file.delete();
        return Unit.INSTANCE;
    }
}

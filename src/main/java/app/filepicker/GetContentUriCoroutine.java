/*
 * Coroutine body that passes a file to FileProvider together with the manager's context and a
 * fixed authority string, and returns what that lookup gives. p creates a fresh copy through r,
 * bound to the same manager and file, and runs its body t straight away. t never suspends, so its
 * return value is the result itself.
 */
package app.filepicker;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.core.content.FileProvider;

import java.io.File;

@DebugMetadata(c = "com.linecorp.lorlevik.picker.ExternallySharedMediaFileManager$getContentUriForFile$2", f = "ExternallySharedMediaFileManager.kt", l = {}, m = "invokeSuspend")
public final class GetContentUriCoroutine extends ts.i_2 implements at.p_2 {
    public final ExternallySharedMediaFileManager this$0;
    public final File file;

    public GetContentUriCoroutine(ExternallySharedMediaFileManager mediaFileManager, File file, Continuation<? super GetContentUriCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = mediaFileManager;
        this.file = file;
    }

    @Override
    public final Object p(Object scope, Object continuation) {
        return ((GetContentUriCoroutine) (Object) r((CoroutineScope) scope, (Continuation) continuation)).t(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> r(Object value, Continuation<?> continuation) {
        // r ignores its first argument. Each call yields a new coroutine, so an instance that has
        // already started is never run again.
        return (Continuation<Unit>) (Continuation) new GetContentUriCoroutine(this.this$0, this.file, (Continuation) continuation);
    }

    @Override
    public final Object t(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        // The authority string names the declared FileProvider that handles the file. It is fixed
        // here, so every call goes through the same provider.
        return FileProvider.c(0, this.this$0.context, "com.linecorp.lorlevik.fileprovider").b(this.file);
    }
}

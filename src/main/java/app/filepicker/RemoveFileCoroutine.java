/*
 * Coroutine body that deletes the content at a given URI through the ContentResolver of the
 * manager's context and returns the number of rows deleted as an Integer. p builds a fresh
 * instance through r, bound to the same manager and URI, and runs it at once. t never suspends, so
 * the count is returned directly.
 */
package app.filepicker;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.net.Uri;

@DebugMetadata(c = "com.linecorp.lorlevik.picker.ExternallySharedMediaFileManager$removeFileInContentProvider$2", f = "ExternallySharedMediaFileManager.kt", l = {}, m = "invokeSuspend")
public final class RemoveFileCoroutine extends ts.i_2 implements at.p_2 {
    public final ExternallySharedMediaFileManager this$0;
    public final Uri uri;

    public RemoveFileCoroutine(ExternallySharedMediaFileManager mediaFileManager, Uri uri, Continuation<? super RemoveFileCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = mediaFileManager;
        this.uri = uri;
    }

    @Override
    public final Object p(Object scope, Object continuation) {
        return ((RemoveFileCoroutine) (Object) r((CoroutineScope) scope, (Continuation) continuation)).t(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> r(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RemoveFileCoroutine(this.this$0, this.uri, (Continuation) continuation);
    }

    @Override
    public final Object t(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        // A null selection and null arguments make delete remove whatever the URI itself
        // identifies. A result of zero means nothing matched, and errors on the provider side
        // surface as exceptions from this call.
        return new Integer(this.this$0.context.getContentResolver().delete(this.uri, null, null));
    }
}

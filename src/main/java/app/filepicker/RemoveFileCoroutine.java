package app.filepicker;

import android.net.Uri;

/**
 * Deletes the given content URI through the ContentResolver and returns the count of removed rows
 * as an Integer.
 */
@ts.e_2(c = "com.linecorp.lorlevik.picker.ExternallySharedMediaFileManager$removeFileInContentProvider$2", f = "ExternallySharedMediaFileManager.kt", l = {}, m = "invokeSuspend")
public final class RemoveFileCoroutine extends ts.i_2 implements at.p_2 {
    public final ExternallySharedMediaFileManager this$0;
    public final Uri uri;

    public RemoveFileCoroutine(ExternallySharedMediaFileManager mediaFileManager, Uri uri, rs.d_2<? super RemoveFileCoroutine> continuation) {
        super(2, (rs.d_2) continuation);
        this.this$0 = mediaFileManager;
        this.uri = uri;
    }

    @Override
    public final Object p(Object scope, Object continuation) {
        return ((RemoveFileCoroutine) (Object) r((mt.h0_2) scope, (rs.d_2) continuation)).t(ms.o_2.a);
    }

    @Override
    public final rs.d_2<ms.o_2> r(Object value, rs.d_2<?> continuation) {
        return (rs.d_2<ms.o_2>) (rs.d_2) new RemoveFileCoroutine(this.this$0, this.uri, (rs.d_2) continuation);
    }

    @Override
    public final Object t(Object obj) {
        ss.a_2 coroutineSingletons = ss.a_2.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        // No selection is passed, so the whole target of the URI is removed. 0 means nothing
        // matched.
        return new Integer(this.this$0.context.getContentResolver().delete(this.uri, null, null));
    }
}

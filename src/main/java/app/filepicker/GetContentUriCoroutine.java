package app.filepicker;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Turns a file into a content URI using the fixed provider authority. Nothing in the body
 * suspends.
 */
@ts.e_2(c = "com.linecorp.lorlevik.picker.ExternallySharedMediaFileManager$getContentUriForFile$2", f = "ExternallySharedMediaFileManager.kt", l = {}, m = "invokeSuspend")
public final class GetContentUriCoroutine extends ts.i_2 implements at.p_2 {
    public final ExternallySharedMediaFileManager this$0;
    public final File file;

    public GetContentUriCoroutine(ExternallySharedMediaFileManager mediaFileManager, File file, rs.d_2<? super GetContentUriCoroutine> continuation) {
        super(2, (rs.d_2) continuation);
        this.this$0 = mediaFileManager;
        this.file = file;
    }

    @Override
    public final Object p(Object scope, Object continuation) {
        return ((GetContentUriCoroutine) (Object) r((mt.h0_2) scope, (rs.d_2) continuation)).t(ms.o_2.a);
    }

    @Override
    public final rs.d_2<ms.o_2> r(Object value, rs.d_2<?> continuation) {
        return (rs.d_2<ms.o_2>) (rs.d_2) new GetContentUriCoroutine(this.this$0, this.file, (rs.d_2) continuation);
    }

    @Override
    public final Object t(Object obj) {
        ss.a_2 coroutineSingletons = ss.a_2.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        // The authority string must match the FileProvider declared for the app. Change both
        // together.
        return FileProvider.c(0, this.this$0.context, "com.linecorp.lorlevik.fileprovider").b(this.file);
    }
}

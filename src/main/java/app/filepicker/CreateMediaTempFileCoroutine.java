/*
 * Creates a temporary file for a captured media item inside the given directory, named with the
 * media type's prefix and an extension taken from its MIME type. p builds a fresh instance through
 * r, bound to the same media type and directory, and runs its body t at once. t never suspends, so
 * it returns either the new File or null when the platform knows no extension for the MIME type.
 */
package app.filepicker;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.webkit.MimeTypeMap;

import java.io.File;

@DebugMetadata(c = "com.linecorp.lorlevik.picker.CapturedMediaType$createMediaTempFile$2", f = "CapturedMediaType.kt", l = {}, m = "invokeSuspend")
public final class CreateMediaTempFileCoroutine extends ts.i_2 implements at.p_2 {
    public final CapturedMediaType this$0;
    public final File tempFilesDir;

    public CreateMediaTempFileCoroutine(CapturedMediaType capturedMediaType, File file, Continuation<? super CreateMediaTempFileCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = capturedMediaType;
        this.tempFilesDir = file;
    }

    @Override
    public final Object p(Object scope, Object continuation) {
        return ((CreateMediaTempFileCoroutine) (Object) r((CoroutineScope) scope, (Continuation) continuation)).t(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> r(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CreateMediaTempFileCoroutine(this.this$0, this.tempFilesDir, (Continuation) continuation);
    }

    @Override
    public final Object t(Object obj) {
        File fileCreateTempFile;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        try {
            // For example, image/jpeg normally maps to jpg. An unmapped type yields null, and no
            // file or directory is created.
            String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(this.this$0.mimeType);
            if (extensionFromMimeType != null) {
                File file = this.tempFilesDir;
                // The directory is created on demand because createTempFile throws IOException
                // when its target directory does not exist.
                if (!file.exists()) {
                    file.mkdirs();
                }
                // createTempFile puts a generated part between prefix and suffix, so repeated
                // calls give distinct names. A prefix shorter than three characters makes it throw
                // IllegalArgumentException.
                fileCreateTempFile = File.createTempFile(this.this$0.prefix, "." + extensionFromMimeType, this.tempFilesDir);
            } else {
                fileCreateTempFile = null;
            }
            return fileCreateTempFile;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

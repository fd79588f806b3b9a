/*
 * Suspend block that writes a Bitmap into a new temporary file in the app's external cache
 * directory. It resolves to that File, or to null when the file cannot be created or written.
 * invoke builds a fresh task through create, which copies the captured exporter, context, bitmap
 * and format, then runs invokeSuspend once with Unit. The body never suspends, so it returns its
 * result directly.
 */
package media.export;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.linecorp.line.media.io.export.MediaImageFileExporter$exportBitmapToCacheFile$2", f = "MediaImageFileExporter.kt", l = {}, m = "invokeSuspend")
public final class BitmapFileSaveTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super File>, Object> {
    public final Context context;
    public final Bitmap bitmap;
    // Supplies the Bitmap.CompressFormat used when encoding.
    public final MediaImageFileExporter.ImageFormat2 compressFormat;
    public final MediaImageFileExporter exporter;

    public BitmapFileSaveTask(MediaImageFileExporter exporter, Context context, Bitmap bitmap, MediaImageFileExporter.ImageFormat2 compressFormat, Continuation<? super BitmapFileSaveTask> completion) {
        super(2, (Continuation) completion);
        this.exporter = exporter;
        this.context = context;
        this.bitmap = bitmap;
        this.compressFormat = compressFormat;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super File> continuation) {
        return ((BitmapFileSaveTask) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        BitmapFileSaveTask object = new BitmapFileSaveTask(exporter, context, bitmap, compressFormat, (Continuation) continuation);
        return (Continuation) object;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume value that carries a failure is rethrown here, before any file work starts.
        ResultKt.throwOnFailure(object);
        Context context2 = context;
        exporter.getClass();
        File file = null;
        try {
            // The null suffix gives the default .tmp ending, and a null getExternalCacheDir falls
            // back to the system temp directory. An IOException leaves file null, so the method
            // ends by returning null.
            File file1 = File.createTempFile("MediaImageFileExporter_", null, context2.getExternalCacheDir());
            file = file1;
        } catch (IOException ignored) {
        }
        if (file != null) {
            // The file is removed when the VM exits, so even a returned file lives only for this
            // process.
            file.deleteOnExit();
            try {
                FileOutputStream f = new FileOutputStream(file);
                // 8192-byte buffer. The quality of 90 used below applies to lossy formats such as
                // JPEG and is ignored for PNG.
                BufferedOutputStream stream = new BufferedOutputStream(f, 8192);
                Bitmap bitmap3 = bitmap;
                boolean compressed;
                try {
                    // An exception thrown by compress is not an IOException. It propagates after
                    // the stream is closed and leaves the temp file until exit.
                    compressed = bitmap3.compress(compressFormat.getCompressFormat(), 90, stream);
                } catch (Throwable e) {
                    // close the stream, keeping the original failure as the cause
                    CloseableKt.closeFinally(stream, e);
                    throw e;
                }
                // Closing flushes the buffer. An IOException from this flush, or from opening the
                // stream, lands in the catch below, as does a compress result of false.
                CloseableKt.closeFinally(stream, null);
                if (compressed) {
                    return file;
                }
            } catch (IOException ignored) {
            }

            // writing failed: the temp file is removed
            file.delete();
            return null;
        }

        return null;
    }
}

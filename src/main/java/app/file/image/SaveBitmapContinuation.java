/*
 * Writes a bitmap to a file as JPEG at the given quality, as a coroutine body. The file is opened
 * for writing, which replaces earlier content. The bitmap is compressed into it and flushed, and
 * the stream is closed on success and on failure. Errors, including checked I/O errors, reach the
 * caller unwrapped through rethrow, and the result is Unit.
 */
package app.file.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.function.Function2;

import app.util.LogSink;

import app.runtime.ErrorLogger;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.linecorp.lorlevik.fileupload.file.FileImageUtil$saveBitmap$2", f = "FileImageUtil.kt", l = {}, m = "invokeSuspend")
public final class SaveBitmapContinuation extends SuspendLambda implements Function2 {
    public final File file;
    public final Bitmap bitmap;
    // JPEG quality is passed straight to Bitmap.compress, which takes values from 0 to 100.
    public final int quality;

    public SaveBitmapContinuation(File file, Bitmap bitmap, int quality, Continuation cont) {
        super(2, cont);
        this.file = file;
        this.bitmap = bitmap;
        this.quality = quality;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((SaveBitmapContinuation)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        int quality = this.quality;
        return new SaveBitmapContinuation(this.file, this.bitmap, quality, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Unit unit;
            CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
            ErrorLogger.throwOnFailure(result);
            // FileOutputStream truncates an existing file and throws FileNotFoundException if the
            // file cannot be opened, for example when its folder is missing.
            OutputStream stream = new FileOutputStream(this.file);
            Bitmap bitmap = this.bitmap;
            int quality = this.quality;
            try {
                // A quality of 80, for example, gives a smaller file with less detail than a
                // quality of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                // Flushes before closing so that the compressed bytes reach the file before Unit
                // is returned.
                stream.flush();
                unit = Unit.INSTANCE;
            }
            catch(Throwable thrown) {
                // Closes the stream with the error attached, then rethrows it.
                LogSink.closeFinally(stream, thrown);
                throw thrown;
            }
            LogSink.closeFinally(stream, null);
            return unit;
        }
        catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Tells whether an image at a content URI is stored sideways, according to its EXIF orientation,
 * as a coroutine body. It opens the URI through the ContentResolver and reads the orientation tag
 * with ExifReader. It returns true only for the values 6 and 8, the EXIF codes for a quarter turn
 * in either direction. A null stream or a FileNotFoundException gives false, and the latter is
 * logged. Other failures leave unchanged through rethrow.
 */
package app.file.image;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

import app.function.Function2;

import app.exif.ExifReader;

import app.util.LogSink;

import app.runtime.ErrorLogger;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import logging.AppLog;

@DebugMetadata(c = "com.linecorp.lorlevik.fileupload.file.FileImageUtil$isRotatedImage$2", f = "FileImageUtil.kt", l = {}, m = "invokeSuspend")
public final class IsRotatedImageContinuation extends SuspendLambda implements Function2 {
    public final Context context;
    public final Uri uri;

    public IsRotatedImageContinuation(Context context, Uri uri, Continuation cont) {
        super(2, cont);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((IsRotatedImageContinuation)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new IsRotatedImageContinuation(this.context, this.uri, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
            ErrorLogger.throwOnFailure(result);
            try {
                InputStream stream = this.context.getContentResolver().openInputStream(this.uri);
                // openInputStream can return null; this is treated as not rotated rather than as
                // an error.
                if(stream == null) {
                    return Boolean.FALSE;
                }

                boolean rotated;
                try {
                    int orientation = new ExifReader(stream).getOrientation(1);
                    // A half turn, value 3, gives false, because it leaves width and height where
                    // they were.
                    rotated = orientation == 6 || orientation == 8;
                }
                catch(Throwable thrown) {
                    // Closes the stream with the error attached, then rethrows it.
                    LogSink.closeFinally(stream, thrown);
                    throw thrown;
                }
                LogSink.closeFinally(stream, null);
                return rotated;
            }
            catch(FileNotFoundException unused) {
                AppLog.INSTANCE.error("File not found");
                return Boolean.FALSE;
            }
        }
        catch(Throwable throwable) {
            // rethrow lets checked exceptions, such as I/O errors from the stream, leave a method
            // that declares none, without wrapping them.
            throw rethrow(throwable);
        }
    }

    // Throws its argument unchanged. The unchecked cast to T lets a checked exception pass, and
    // the RuntimeException return type only lets callers write throw; no value is ever returned.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

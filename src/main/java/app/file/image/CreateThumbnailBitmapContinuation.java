/*
 * Keeps the saved state of a suspended createThumbnailBitmapForImage call on FileImageUtil, so
 * that the call can resume where it stopped. The util, context and uri fields keep the call's
 * values across a suspension.
 */
package app.file.image;

import android.content.Context;
import android.net.Uri;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.linecorp.lorlevik.fileupload.file.FileImageUtil", f = "FileImageUtil.kt", l = {275, 277}, m = "createThumbnailBitmapForImage")
public final class CreateThumbnailBitmapContinuation extends ContinuationImpl {
    public FileImageUtil util;
    public Context context;
    public Uri uri;
    // Holds the outcome of the step that was awaited, set just before the call is re-entered.
    public Object result;
    // Records which suspension point the call had reached when it suspended.
    public int label;
    public final FileImageUtil source;

    public CreateThumbnailBitmapContinuation(FileImageUtil source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the high bit tells the suspend function that it is being resumed
        this.label |= 0x80000000;
        // Null is passed for the two value arguments because the values needed to go on are held
        // in this object's fields.
        return FileImageUtil.createThumbnailBitmapForImage(this.source, null, null, this);
    }
}

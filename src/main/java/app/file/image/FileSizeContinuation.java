/*
 * Looks up the size of a content URI through the ContentResolver, as a coroutine body. invoke uses
 * create to build a copy bound to the given continuation and runs it at once. invokeSuspend
 * queries the URI and returns the first row's "_size" column as a Long. It returns null when the
 * query gives no cursor, the cursor has no rows or the column is missing. The cursor is closed on
 * both the normal path and the failing path.
 */
package app.file.image;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.function.Function2;

import app.util.LogSink;

import app.runtime.ErrorLogger;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.linecorp.lorlevik.fileupload.file.FileSizeUtil$getFileSizeForContentUri$2", f = "FileSizeUtil.kt", l = {}, m = "invokeSuspend")
public final class FileSizeContinuation extends SuspendLambda implements Function2 {
    public final Context context;
    public final Uri uri;

    public FileSizeContinuation(Context context, Uri uri, Continuation cont) {
        super(2, cont);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((FileSizeContinuation)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FileSizeContinuation(this.context, this.uri, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure, before any query runs.
        ErrorLogger.throwOnFailure(result);
        Cursor cursor = this.context.getContentResolver().query(this.uri, null, null, null, null);
        Long size = null;
        if(cursor != null) {
            try {
                if(cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_size");
                    // getColumnIndex gives -1 for an absent column, which yields null instead of a
                    // read at a bad index.
                    size = columnIndex >= 0 ? Long.valueOf(cursor.getLong(columnIndex)) : null;
                }
            }
            catch(Throwable thrown) {
                // Closes the cursor with the original error attached, then rethrows that error.
                LogSink.closeFinally(cursor, thrown);
                throw thrown;
            }
            LogSink.closeFinally(cursor, null);
        }
        return size;
    }
}

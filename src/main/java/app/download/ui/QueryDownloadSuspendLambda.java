/*
 * Coroutine body that runs one DownloadManager lookup by download ID and hands the first matching
 * row to a function supplied by the caller. When the query returns a row, onCursor maps it; when
 * it returns none, onEmpty supplies the result instead. The cursor is closed on both the normal
 * and the failing path. There is no suspension point, so the body runs to completion in a single
 * call.
 */
package app.download.ui;

import android.app.DownloadManager;
import android.database.Cursor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.linecorp.lorlevik.download.LorleVikFileDownloadManager$queryDownloadManager$2", f = "LorleVikFileDownloadManager.kt", l = {}, m = "invokeSuspend")
public final class QueryDownloadSuspendLambda extends SuspendLambda implements Function2 {
    public final DownloadManager $downloadManager;
    public final long $downloadId;
    public final Function1<Cursor, Object> $onCursor;
    public final Function0<Object> $onEmpty;

    public QueryDownloadSuspendLambda(long downloadId, DownloadManager downloadManager, Continuation continuation, Function0 onEmpty, Function1 onCursor) {
        super(2, continuation);
        this.$downloadManager = downloadManager;
        this.$downloadId = downloadId;
        this.$onEmpty = onEmpty;
        this.$onCursor = onCursor;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance for each start, carrying the same captured ID, manager and
        // callbacks with the new continuation. Note that the constructor takes the ID first and
        // the manager second.
        return (Continuation<Unit>) (Continuation) new QueryDownloadSuspendLambda(this.$downloadId, this.$downloadManager, continuation, this.$onEmpty, this.$onCursor);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((QueryDownloadSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failure delivered as the resume value before any query runs.
        ResultKt.throwOnFailure(obj);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(this.$downloadId);
        Cursor cursor = this.$downloadManager.query(query);
        Function0<Object> onEmpty = this.$onEmpty;
        Function1<Cursor, Object> onCursor = this.$onCursor;
        try {
            // Only the first row is examined; filtering by one download ID gives at most one row.
            if (cursor.moveToFirst()) {
                result = onCursor.invoke(cursor);
            } else {
                result = onEmpty.invoke();
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(cursor, th);
            }
        }
        CloseableKt.closeFinally(cursor, null);
        return result;
    }
}

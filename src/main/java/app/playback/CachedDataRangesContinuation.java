/*
 * Coroutine body that turns the cache's spans for one key into a list of contiguous entries. Spans
 * whose a0 flag is false are dropped, and each remaining span becomes an entry built from its Y
 * and from Y plus Z. Neighbouring entries that touch are then merged. The body runs straight
 * through without suspending, so invokeSuspend returns the finished list directly.
 */
package app.playback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.linecorp.line.player.impl.logger.ExoPlayer2PlaybackLogger$getFileCachedDataRanges$2", f = "ExoPlayer2PlaybackLogger.kt", l = {}, m = "invokeSuspend")
public final class CachedDataRangesContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<? extends gt.i_2>>, Object> {

    public final r9.a_2 cache;

    public final String videoCacheKey;
    public final PlaybackLogger logger;

    // The cache, logger and key are stored so that create can build a fresh copy of this lambda
    // with the same inputs. The arity of 2 covers the scope plus the continuation.
    public CachedDataRangesContinuation(r9.a_2 cache, PlaybackLogger playbackLogger, String str, Continuation<? super CachedDataRangesContinuation> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.cache = cache;
        this.videoCacheKey = str;
        this.logger = playbackLogger;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super List<? extends gt.i_2>> continuation) {
        // Follows Kotlin's lambda protocol: a new instance is made for each call and run with Unit
        // as the initial result.
        return ((CachedDataRangesContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CachedDataRangesContinuation(this.cache, this.logger, this.videoCacheKey, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of running the body.
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        Iterable cachedSpans = this.cache.j(this.videoCacheKey);
        // Throws a NullPointerException if the cache returns null for this key instead of an empty
        // iterable.
        Intrinsics.checkNotNullExpressionValue(cachedSpans, "this@getFileCachedDataRa\u2026achedSpans(videoCacheKey)");
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : cachedSpans) {
            // Only spans with a0 set are kept. An empty or all-false iterable ends with an empty
            // result list.
            if (((r9.g_2) obj2).a0) {
                arrayList2.add(obj2);
            }
        }
        ArrayList arrayList3 = new ArrayList(ns.n_2.P0(arrayList2, 10));
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            r9.g_2 cacheSpan = (r9.g_2) it.next();
            long position = cacheSpan.Y;
            // The second value is Y plus Z, so a span with Y of 100 and Z of 50 yields an entry
            // built from 100 and 150.
            arrayList3.add(new gt.i_2(position, cacheSpan.Z + position));
        }
        // Merge each range into the previous one when it starts where the previous one ends
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            gt.g_2 byteRange = (gt.i_2) it2.next();
            // The first entry has nothing to merge into, so it is added as it is.
            if (arrayList.isEmpty()) {
                arrayList.add(byteRange);
            } else {
                gt.g_2 lastRange = (gt.i_2) ns.s_2.n1(arrayList);
                // Throws a NullPointerException if no logger was supplied.
                this.logger.getClass();
                // Merging follows input order only. With X,Y of 0,100 followed by 100,150, the
                // last entry is replaced by one built from 0 and 150. A gap, or a span that
                // arrives out of order, starts a new entry.
                if (lastRange.Y == byteRange.X) {
                    arrayList.set(arrayList.size() - 1, new gt.i_2(((gt.i_2) ns.s_2.n1(arrayList)).X, byteRange.Y));
                } else {
                    arrayList.add(byteRange);
                }
            }
        }
        return arrayList;
    }
}

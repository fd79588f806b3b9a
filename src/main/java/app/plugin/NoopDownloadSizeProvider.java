/*
 * Fallback DownloadSizeProvider that reports the lowest int priority and needs no setup on attach.
 */
package app.plugin;

import android.content.Context;

import app.service.locator.AttachableService;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class NoopDownloadSizeProvider implements DownloadSizeProvider, AttachableService {

    @Override
    public final int getPriority() {
        return Integer.MIN_VALUE;
    }

    @Override
    public Object fetchSizes(Context context, long packageId, Continuation<? super Pair<Long, Long>> continuation) {
        // Ignores the context and packageId, and returns the Pair directly instead of suspending,
        // so the continuation is never used.
        return new Pair<>(new Long(-1L), new Long(-1L));
    }

    @Override
    public final void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }
}

/*
 * A coroutine body deletes old files directly inside the media-items cache directory. create
 * builds a fresh instance from the same context and age, bound to the given completion. invoke
 * builds that instance and runs invokeSuspend at once. The body has no suspension point, so it
 * finishes in one call. It returns Unit after cleaning, or null when the directory cannot be
 * resolved.
 */
package app.media.io;

import android.content.Context;

import app.function.Function2;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.linecorp.line.media.io.utils.PickerMediaItemIOUtils$clearCacheFiles$2", f = "PickerMediaItemIOUtils.kt", l = {}, m = "invokeSuspend")
public final class ClearCacheFilesContinuation extends SuspendLambda implements Function2 {
	public final Context context;
	public final long maxAgeMillis;

	public ClearCacheFilesContinuation(Context context, long maxAgeMillis, Continuation<? super ClearCacheFilesContinuation> continuation) {
		super(2, (Continuation) continuation);
		this.context = context;
		this.maxAgeMillis = maxAgeMillis;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
		return (Continuation) new ClearCacheFilesContinuation(this.context, this.maxAgeMillis, (Continuation) completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((ClearCacheFilesContinuation) (Object) create((CoroutineScope) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

		// Rethrows if the coroutine was resumed with a failure, before any file work.
		ResultKt.throwOnFailure(result);

		File dir = MediaItemFiles.INSTANCE.getMediaItemsDir(context);

		if (dir != null) {
			// false keeps the cleanup to top-level files, so subdirectories and their contents are
			// untouched.
			FileCacheCleaner.deleteExpiredFiles(dir, false, maxAgeMillis);

			return Unit.INSTANCE;
		}

		// Null here means the cache base directory was unavailable.
		return null;
	}
}

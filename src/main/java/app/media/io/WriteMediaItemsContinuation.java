/*
 * A coroutine body stores a collection of PickerMediaItems in a file as a single marshalled
 * Parcel. Items are written back to back in iteration order, with no count or header. A reader
 * must therefore know how many items there are and decode them in the same order. Only opening and
 * writing the file are guarded: their failures are logged and yield null. An exception thrown
 * while parceling the items propagates to the caller.
 */
package app.media.io;

import android.os.Parcel;

import app.util.CloseableKt;
import app.util.ExceptionsKt;

import app.function.Function2;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.common.PickerMediaItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collection;

import ms.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import app.diagnostics.Logger2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.linecorp.line.media.io.utils.PickerMediaItemIOUtils$writePickerMediaItemsToFile$2", f = "PickerMediaItemIOUtils.kt", l = {}, m = "invokeSuspend")
public final class WriteMediaItemsContinuation extends SuspendLambda implements Function2 {
	public final File file;
	public final Collection<PickerMediaItem> items;

	// The parameter order is file first and then collection, which matches how create rebuilds the
	// instance.
	public WriteMediaItemsContinuation(File file, Collection collection, Continuation continuation) {
		super(2, (Continuation) continuation);
		this.items = collection;
		this.file = file;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
		return (Continuation) new WriteMediaItemsContinuation(this.file, this.items, (Continuation) completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((WriteMediaItemsContinuation) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

		ResultKt.throwOnFailure(result);

		Parcel parcel = Parcel.obtain();
		Intrinsics.checkNotNullExpressionValue(parcel, "obtain()");

		for (PickerMediaItem item : items) {
			// Flags of 0 write each item with no parcelable-write flags.
			item.writeToParcel(parcel, 0);
		}

		// Marshalling takes everything written to the parcel so far as one byte array.
		byte[] marshalled = parcel.marshall();
		Intrinsics.checkNotNullExpressionValue(marshalled, "parcel.marshall()");

		Object copy;
		try {
			// Opening with FileOutputStream(file) truncates any existing file, so the previous
			// contents are replaced, not appended.
			FileOutputStream outputStream = new FileOutputStream(file);

			try {
				outputStream.write(marshalled);

				Unit unit = Unit.INSTANCE;
			} catch (Throwable th) {
				// The stream is closed on a write failure too, and the throwable then reaches the
				// outer catch.
				try {
					throw th;
				} finally {
					CloseableKt.closeFinally(outputStream, th);
				}
			}
			CloseableKt.closeFinally(outputStream, null);
			copy = Unit.INSTANCE;
		} catch (Throwable e) {
			copy = ResultKt.createFailure(e);
		}
		Throwable error = Result.a(copy);
		if (error != null) {
			Logger2.log("PickerMediaItemIOUtils", ExceptionsKt.I(error));
		}
		// Unit signals success, and null signals a logged I/O failure.
		return (copy instanceof Result.Failure) ? null : copy;
	}
}

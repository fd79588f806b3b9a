/*
 * A coroutine body reads back PickerMediaItems that were stored as one marshalled Parcel. The uri
 * is resolved to a file, and the whole file is read into memory. The bytes are unmarshalled into a
 * fresh Parcel, and exactly count items are decoded in the order they were written. It returns the
 * list, or null when the uri is null or any step throws. Each failure is logged under the
 * PickerMediaItemIOUtils tag.
 */
package app.media.io;

import android.net.Uri;
import android.os.Parcel;

import app.util.CloseableKt;
import app.util.ExceptionsKt;

import app.call.ui.ByteStreamsKt;

import app.function.Function2;

import kotlin.jvm.internal.Intrinsics;
import bt.ObjectRef;

import com.google.android.gms.internal.measurement.w5_2;
import com.linecorp.line.common.PickerMediaItem;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import ms.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import app.diagnostics.Logger2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.linecorp.line.media.io.utils.PickerMediaItemIOUtils$readPickerMediaItemsFromFile$2", f = "PickerMediaItemIOUtils.kt", l = {}, m = "invokeSuspend")
public final class ReadMediaItemsContinuation extends SuspendLambda implements Function2 {
	public final Uri uri;
	public final int count;

	public ReadMediaItemsContinuation(Uri uri, int count, Continuation<? super ReadMediaItemsContinuation> continuation) {
		super(2, (Continuation) continuation);
		this.uri = uri;
		this.count = count;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
		return (Continuation) new ReadMediaItemsContinuation(this.uri, this.count, (Continuation) completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((ReadMediaItemsContinuation) (Object) create((CoroutineScope) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

		// Rethrows a failure the coroutine was resumed with, and this happens before the uri
		// check.
		ResultKt.throwOnFailure(result);

		// A null uri short-circuits with no logging.
		if (uri == null) return null;

		Object copy;
		try {
			File file = w5_2.I(uri);

			ObjectRef holder = new ObjectRef();
			FileInputStream inputStream = new FileInputStream(file);

			// The stream is closed whether readBytes succeeds or throws. A throw is then rethrown
			// into the outer catch, which turns it into a failure.
			try {
				holder.element = ByteStreamsKt.readBytes(inputStream);
			} catch (Throwable th) {
				try {
					throw th;
				} finally {
					CloseableKt.closeFinally(inputStream, th);
				}
			}
			CloseableKt.closeFinally(inputStream, null);
			byte[] bytes = (byte[]) holder.element;

			ArrayList result2 = new ArrayList<>();
			copy = result2;

			// The parcel is filled from the file bytes rather than from a live object.
			Parcel parcel = Parcel.obtain();
			Intrinsics.checkNotNullExpressionValue(parcel, "obtain()");

			parcel.unmarshall(bytes, 0, bytes.length);
			// unmarshall leaves the data position at the end, so it is rewound to zero here.
			// Without this, createFromParcel would start reading past the data.
			parcel.setDataPosition(0);

			int i = 0;
			while (true) {
				// The file stores no item count, so count must match how many items were written.
				// When count is 0, the result is an empty list.
				if (i >= count) {
					break;
				}

				PickerMediaItem item = (PickerMediaItem) PickerMediaItem.CREATOR.createFromParcel(parcel);
				result2.add(item);

				i++;
			}
		} catch (Throwable e2) {
			copy = ResultKt.createFailure(e2);
		}
		Throwable error = Result.a(copy);
		if (error != null) {
			Logger2.log("PickerMediaItemIOUtils", ExceptionsKt.I(error));
		}
		// Callers get the list, or null on failure. They cannot tell a failure from a null uri.
		return (copy instanceof Result.Failure) ? null : copy;
	}
}

/*
 * Starts a video save for a set of picker items and lets the user cancel it. showTranscodingDialog
 * wires the dialog's cancel listener to a CancelTranscodingAction on this controller and shows the
 * dialog. It then hands a SaveVideoCoroutine to mt.g_2.c together with an observer for the
 * lifecycle's ON_STOP event. The cancel action reads inputPath and outputFile from here to find
 * the request to stop.
 */
package app.mediapicker;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import lifecycle.LifecycleStopObserver;

import com.linecorp.line.common.PickerMediaItem;

import java.io.File;
import java.util.Collection;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class TranscodingController {
    public final Collection<PickerMediaItem> editedItems;
    /**
     * Volatile, so a value written on one thread is seen by the cancel action when it runs on
     * another. While either field is null, cancelling does nothing.
     */
    public volatile String inputPath;
    public volatile File outputFile;

    public TranscodingController(Collection<? extends PickerMediaItem> collection) {
        this.editedItems = (Collection<PickerMediaItem>) collection;
    }

    public final void showTranscodingDialog(Activity activity, LifecycleOwner lifecycleOwner, Function0 outputFileProvider, Function1 transcoderProvider, Function0 onError, TrimCancelDialog trimCancelDialog) {
        Intrinsics.checkNotNullParameter(activity, "context");
        LifecycleStopObserver lifecycleStopObserver = new LifecycleStopObserver(lifecycleOwner, LifecycleStopObserver.Event.ON_STOP);
        if (trimCancelDialog != null) {
            trimCancelDialog.cancelListener = new CancelDialogListener(new CancelTranscodingAction(this));
        }
        if (trimCancelDialog != null) {
            trimCancelDialog.show();
        }
        Function2 saveVideoCoroutine = (scope, continuation) -> new SaveVideoCoroutine((CoroutineScope) scope, this, activity, onError, trimCancelDialog, outputFileProvider, transcoderProvider).run((Continuation) continuation);
        mt.g_2.c(lifecycleStopObserver, null, null, saveVideoCoroutine, 3);
    }
}

package app.tasks;

import android.app.Activity;
import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import app.aldatro.MediaUtils;
import app.media.picker.MediaPickerController;
import app.mediapicker.SaveDecorationFramesCoroutine;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.common.PickerMediaItem;

import event.EmptyMarker;

import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import lifecycle.LifecycleStopObserver;

/**
 * A one-value stage of the picker's streams, chosen by kind. Kind 4 (MediaPickerController's
 * pickMedia): the decoration frames of the picked videos are rendered behind a progress dialog
 * (every video in a story), then EmptyMarker goes on; a failure goes to the stream as its error.
 */
public final class SubscribeAction implements hr.j_2 {
    public final int kind;
    public final MediaPickerController controller;
    public final Activity activity;
    public final Collection<PickerMediaItem> items;

    public SubscribeAction(int kind, MediaPickerController controller, Activity activity, Collection items) {
        this.kind = kind;
        this.controller = controller;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void d(qr.b_2.a_2 emitter) {
        Dialog dialog = MediaUtils.createProgressDialog(activity, MediaUtils.isFromCamera(controller.config.requestParams));
        boolean isStory = d1_2.J(controller.config);
        mt.g_2.c(new LifecycleStopObserver((LifecycleOwner) activity, LifecycleStopObserver.Event.ON_STOP), null, null,
                (scope, continuation) -> new SaveDecorationFramesCoroutine((CoroutineScope) scope, dialog, new d1_2(0), activity, items, isStory,
                        () -> {
                            emitter.a(EmptyMarker.INSTANCE);
                            return Unit.INSTANCE;
                        },
                        error -> {
                            emitter.c(error);
                            return Unit.INSTANCE;
                        }).run((Continuation) continuation), 3);
    }
}

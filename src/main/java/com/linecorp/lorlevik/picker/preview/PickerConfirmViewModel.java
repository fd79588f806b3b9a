/*
 * Keeps the picker confirmation UI's state and reports when the picker is closed. Each displayed
 * value (media list, count, enabled flag, icon and description text) is held in a state field
 * built from an initial value. Each state field is paired with a second field derived from it
 * through f3_2.j. submitDismissEvent runs a coroutine task that first hands the chosen items to
 * submitListener, if one is set, and then logs an analytics event whose kind depends on whether
 * the list is empty.
 */
package com.linecorp.lorlevik.picker.preview;

import kotlin.coroutines.Continuation;
import android.os.Bundle;

import androidx.appcompat.app.x_2;
import androidx.compose.ui.platform.f3_2;
import androidx.lifecycle.t0_2;

import app.media.transcode.g_2;

import com.linecorp.lorlevik.R;

import eventlog.EventLogSender;
import eventlog.EventName;

import fileupload.PreviewItem;

import kotlin.Unit;

import java.util.List;

import jr.t_2;

import ks.e0_2;
import ks.q0_2;

import oc.b_2;

import pickerui.PickerIcon;

import pr.e_2;
import pr.i_2;

import wr.l_2;
import wr.p_2;

import kotlin.jvm.internal.Intrinsics;

public final class PickerConfirmViewModel extends t0_2 {
    public static final Companion Companion = new Companion();
    /**
     * When this is still null, the dismiss task skips the notification but still logs the event.
     */
    public l_2<? super List<PreviewItem>, Unit> submitListener;
    public final EventLogSender eventLogSender;
    public final q0_2 mediaListState;
    public final e0_2 mediaList;
    public final q0_2 countState;
    public final e0_2 count;
    public final q0_2 enabledState;
    public final e0_2 enabled;
    public final q0_2 iconState;
    public final e0_2 icon;
    public final q0_2 descriptionState;
    public final e0_2 description;

    public static final class Companion {
    }

    public PickerConfirmViewModel(EventLogSender eventLogSender) {
        Intrinsics.checkNotNullParameter(eventLogSender, "eventLogSender");
        this.eventLogSender = eventLogSender;
        // Initial values are: count 0, enabled false, the PickerIcon.Icon icon and the check-file
        // description resource.
        this.mediaListState = g_2.i(t_2.X);
        this.mediaList = f3_2.j(this.mediaListState);
        this.countState = g_2.i(0);
        this.count = f3_2.j(this.countState);
        Boolean bool = Boolean.FALSE;
        this.enabledState = g_2.i(bool);
        this.enabled = f3_2.j(this.enabledState);
        this.iconState = g_2.i(PickerIcon.Icon);
        this.icon = f3_2.j(this.iconState);
        this.descriptionState = g_2.i(R.string.oa_chat_desc_checkfile);
        this.description = f3_2.j(this.descriptionState);
    }

    public final void submitDismissEvent(List<PreviewItem> list) {
        // Coroutine that notifies the listener and logs how the picker was closed
        @e_2(c = "com.linecorp.lorlevik.picker.preview.PickerConfirmViewModel$submitDismissEvent$1", f = "PickerConfirmViewModel.kt", l = {}, m = "invokeSuspend")
        final class DismissEventTask extends i_2 implements p_2 {
            public DismissEventTask(Continuation<? super DismissEventTask> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> a(Object value, Continuation<?> completion) {
                // Builds a fresh task bound to the given completion; the value argument is not
                // used.
                return (Continuation<Unit>) (Continuation) new DismissEventTask((Continuation) completion);
            }

            @Override
            public final Object j(Object result) {
                x_2.G0(result);
                PickerConfirmViewModel model = PickerConfirmViewModel.this;
                l_2 listener = model.submitListener;
                if (listener != null) {
                    listener.i(list);
                }
                // An empty list logs the PICKER_PREVIEW event. Otherwise the item count goes under
                // the key value in a confirm_picker_data event, so three items log value 3.
                boolean empty = list.isEmpty();
                EventLogSender sender = model.eventLogSender;
                if (empty) {
                    sender.sendEvent(EventName.PICKER_PREVIEW);
                } else {
                    int size = list.size();
                    Bundle bundle = new b_2().a;
                    bundle.putLong("value", size);
                    sender.analytics.logEvent(bundle, "confirm_picker_data");
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object q0(Object scope, Object completion) {
                // Runs the task by creating a new instance for this completion and resuming it at
                // once with Unit.
                return ((DismissEventTask) (Object) a(scope, (Continuation) completion)).j(Unit.INSTANCE);
            }
        }
        // Hands the task to hs.g_2.b with the scope that g_2.D gives for this view model; the list
        // captured here is what the task reports.
        hs.g_2.b(g_2.D(this), null, 0, new DismissEventTask(null), 3);
    }
}

package app.filepicker2;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import analytics2.AnalyticsCategory;
import analytics2.AnalyticsLogger;

import app.function.Function1;
import app.function.Function2;

import kotlin.jvm.internal.Intrinsics;
import app.fileupload.FileUploadRequestData;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.collections.EmptyList;

import pt.MutableStateFlow;
import pt.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Holds the picker confirmation state. Each piece is a MutableStateFlow with a paired field built
 * from it in the constructor.
 */
public final class PickerConfirmViewModel extends ViewModel {
    public static final Companion Companion;

    public final MutableStateFlow dataListState;
    public final StateFlow dataList;
    public final MutableStateFlow countState;
    public final StateFlow count;
    public final MutableStateFlow enabledState;
    public final StateFlow enabled;
    public final MutableStateFlow iconState;
    public final StateFlow icon;
    public final MutableStateFlow descriptionState;
    public final StateFlow description;
    public Function1<? super List<FileUploadRequestData>, Unit> onConfirmListener;
    public final AnalyticsLogger eventLogSender;

    public PickerConfirmViewModel(final AnalyticsLogger eventLogSender) {
        Intrinsics.checkNotNullParameter(eventLogSender, "eventLogSender");
        this.eventLogSender = eventLogSender;
        // Starting state: an empty list, count 0, disabled, icon display type and the check-file
        // description.
        this.dataListState = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        this.dataList = ak.a_2.i(this.dataListState);
        this.countState = StateFlowKt.MutableStateFlow(0);
        this.count = ak.a_2.i(this.countState);
        this.enabledState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.enabled = ak.a_2.i(this.enabledState);
        this.iconState = StateFlowKt.MutableStateFlow(PreviewDisplayType.Icon);
        this.icon = ak.a_2.i(this.iconState);
        this.descriptionState = StateFlowKt.MutableStateFlow(com.linecorp.lorlevik.R.string.oa_chat_desc_checkfile);
        this.description = ak.a_2.i(this.descriptionState);
    }

    /**
     * Runs in the view-model scope, so it is cancelled with the view model. An empty list is
     * logged as a dismiss; a non-empty one is logged under confirm_picker_data with its size.
     */
    public final void submitDismissEvent(final List<FileUploadRequestData> items) {
        @DebugMetadata(c = "com.linecorp.lorlevik.picker.preview.PickerConfirmViewModel$submitDismissEvent$1", f = "PickerConfirmViewModel.kt", l = {}, m = "invokeSuspend")
        final class SubmitDismissCoroutine extends SuspendLambda implements Function2 {
            public SubmitDismissCoroutine(final Continuation<? super SubmitDismissCoroutine> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invoke(final Object scope, final Object continuation) {
                return ((SubmitDismissCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new SubmitDismissCoroutine((Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(final Object result) {
                final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                final PickerConfirmViewModel viewModel = PickerConfirmViewModel.this;
                // The listener is read when the coroutine runs, not when submit is called. If it
                // is still null, only the logging happens.
                final Function1 onConfirmListener = viewModel.onConfirmListener;
                final List<FileUploadRequestData> list = items;
                if (onConfirmListener != null) {
                    onConfirmListener.invoke(list);
                }
                // The listener runs before logging, so it receives the list even when the list is
                // empty.
                final boolean empty = list.isEmpty();
                final AnalyticsLogger eventLogSender = viewModel.eventLogSender;
                if (empty) {
                    eventLogSender.logDismissEvent(AnalyticsCategory.PICKER_PREVIEW);
                } else {
                    final int size = list.size();
                    final Bundle bundle = new hd.b_2().a;
                    // The item count is stored as a long under the key "value", for example 3 for
                    // three files.
                    bundle.putLong("value", size);
                    eventLogSender.analytics.a("confirm_picker_data", bundle);
                }
                return Unit.INSTANCE;
            }
        }
        mt.g_2.c(ViewModelKt.getViewModelScope(this), null, null, new SubmitDismissCoroutine(null), 3);
    }

    static {
        Companion = new Companion();
    }

    public static final class Companion {
    }
}

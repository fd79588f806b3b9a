/*
 * Holds the state of the picker preview screen and reports the user's final choice. Each public
 * StateFlow is an asStateFlow view of the MutableStateFlow beside it, so readers can observe it
 * but not write through it. The initial values are an empty list, a count of 0, disabled, the SEND
 * button type and the check-file description string. submitDismissEvent launches a coroutine in
 * viewModelScope that passes the chosen list to onConfirmListener, then logs either a cancel or a
 * confirm event with the item count.
 */
package app.filepicker2;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import analytics2.AnalyticsCategory;
import analytics2.AnalyticsLogger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import app.fileupload.FileUploadRequestData;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.collections.EmptyList;

import params.LogParams;

import com.linecorp.lorlevik.webview.bridge.eventhandler.CompletionButtonType;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PickerConfirmViewModel extends ViewModel {
    public static final Companion Companion;

    public final MutableStateFlow<List<FileUploadRequestData>> dataListState;
    public final StateFlow<List<FileUploadRequestData>> dataList;
    public final MutableStateFlow countState;
    public final StateFlow count;
    public final MutableStateFlow enabledState;
    public final StateFlow enabled;
    public final MutableStateFlow iconState;
    public final StateFlow icon;
    public final MutableStateFlow descriptionState;
    public final StateFlow description;
    /**
     * Set from outside; when null, submitDismissEvent still logs but notifies no one.
     */
    public Function1<? super List<FileUploadRequestData>, Unit> onConfirmListener;
    public final AnalyticsLogger eventLogSender;

    public PickerConfirmViewModel(final AnalyticsLogger eventLogSender) {
        Intrinsics.checkNotNullParameter(eventLogSender, "eventLogSender");
        this.eventLogSender = eventLogSender;
        this.dataListState = StateFlowKt.MutableStateFlow((List<FileUploadRequestData>) (List) EmptyList.INSTANCE);
        this.dataList = FlowKt.asStateFlow(this.dataListState);
        this.countState = StateFlowKt.MutableStateFlow(0);
        this.count = FlowKt.asStateFlow(this.countState);
        this.enabledState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.enabled = FlowKt.asStateFlow(this.enabledState);
        this.iconState = StateFlowKt.MutableStateFlow(CompletionButtonType.SEND);
        this.icon = FlowKt.asStateFlow(this.iconState);
        this.descriptionState = StateFlowKt.MutableStateFlow(com.linecorp.lorlevik.R.string.oa_chat_desc_checkfile);
        this.description = FlowKt.asStateFlow(this.descriptionState);
    }

    /**
     * Returns at once; the work runs in viewModelScope and is cancelled if the view model is
     * cleared before it finishes.
     */
    public final void submitDismissEvent(final List<FileUploadRequestData> items) {
        @DebugMetadata(c = "com.linecorp.lorlevik.picker.preview.PickerConfirmViewModel$submitDismissEvent$1", f = "PickerConfirmViewModel.kt", l = {}, m = "invokeSuspend")
        final class SubmitDismissCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            public SubmitDismissCoroutine(final Continuation<? super SubmitDismissCoroutine> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invoke(final Object scope, final Object continuation) {
                // Builds a fresh coroutine through create and runs its body with Unit as the
                // resumed result.
                return ((SubmitDismissCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
                // The value argument is ignored; the body reads items and the outer view model
                // that the local class captures.
                return (Continuation<Unit>) (Continuation) new SubmitDismissCoroutine((Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(final Object result) {
                final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure; the body has no suspension
                // point, so it runs to completion in this one call.
                ResultKt.throwOnFailure(result);
                final PickerConfirmViewModel viewModel = PickerConfirmViewModel.this;
                final Function1 onConfirmListener = viewModel.onConfirmListener;
                final List<FileUploadRequestData> list = items;
                // The listener runs before the logging, so an exception it throws skips the
                // analytics event.
                if (onConfirmListener != null) {
                    onConfirmListener.invoke(list);
                }
                final boolean empty = list.isEmpty();
                final AnalyticsLogger eventLogSender = viewModel.eventLogSender;
                // An empty list counts as a cancel; a list of 3 items instead logs
                // confirm_picker_data with value 3 stored as a long.
                if (empty) {
                    eventLogSender.logCancel(AnalyticsCategory.PICKER_PREVIEW);
                } else {
                    final int size = list.size();
                    final Bundle bundle = new LogParams().bundle;
                    bundle.putLong("value", size);
                    eventLogSender.firebaseAnalytics.logEvent("confirm_picker_data", bundle);
                }
                return Unit.INSTANCE;
            }
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitDismissCoroutine(null));
    }

    static {
        Companion = new Companion();
    }

    public static final class Companion {
    }
}

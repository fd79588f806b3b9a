/*
 * Shows the picker confirmation screen as a Compose dialog. The caller fills dataList,
 * previewOptions and onConfirmListener before showing it, and injection through the base class
 * fills eventLogSender during attach. onCreate then logs the screen, and onCreateView builds a
 * ComposeView whose content is PickerScreen over a PickerConfirmViewModel.
 */
package app.filepicker2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelProvider;

import analytics2.AnalyticsCategory;
import analytics2.AnalyticsLogger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.webview.bridge.eventhandler.PreviewOptions;

import app.fileupload.FileUploadRequestData;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class PickerConfirmDialog extends HiltPickerFragment {

    public static final PickerConfirmDialog.Companion Companion;

    /**
     * Starts empty, so a dialog shown without setting it passes an empty list into the view model
     * setup.
     */
    public List<FileUploadRequestData> dataList;
    /**
     * Untyped, but it receives the List of FileUploadRequestData on confirm; when null, confirming
     * only dismisses the dialog.
     */
    public Function1 onConfirmListener;
    public PreviewOptions previewOptions;
    public AnalyticsLogger eventLogSender;

    public PickerConfirmDialog() {
        super();
        this.dataList = CollectionsKt.emptyList();
        this.previewOptions = new PreviewOptions(null, null);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // setStyle only takes effect when called before the dialog is created, and onCreate runs
        // before that point.
        this.setStyle(STYLE_NORMAL, R.style.PickerConfirmDialogTheme);
        // eventLogSender is set by injection in onAttach. Reaching this point without it throws an
        // uninitialized-property error.
        final AnalyticsLogger eventLogSender = this.eventLogSender;
        if (eventLogSender != null) {
            eventLogSender.logScreenEvent(AnalyticsCategory.PICKER_PREVIEW);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("eventLogSender");
        throw null;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final ComposeView composeView = new ComposeView(this.requireContext(), null, 0);
        // The view model comes from the dialog's store through its default factory, the app's view-model
        // factory, so it outlives recomposition and shares the dialog's lifetime.
        final PickerConfirmViewModel viewModel = new ViewModelProvider(this).get(PickerConfirmViewModel.class);
        final List<FileUploadRequestData> dataList = this.dataList;
        final PreviewOptions previewOptions = this.previewOptions;
        // On confirm, this forwards the list to the dialog's listener and then dismisses the
        // dialog.
        final ConfirmDismissLambda onConfirm = new ConfirmDismissLambda(this);
        // The fields are public and may have been set to null; these checks throw
        // NullPointerException before such values reach the view model.
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        Intrinsics.checkNotNullParameter(previewOptions, "previewOptions");
        // Built and invoked once per view creation, so a recreated view hands over the current
        // list and options again.
        new PickerSetDataCoroutine(viewModel, dataList, previewOptions, onConfirm).invoke();
        final class ConfirmContentLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
            public ConfirmContentLambda() {
                super(2);
            }

            @Override
            public final Unit invoke(final Composer composer, final Integer changed) {
                // Compose change flags: with changed = 2, 2 & 0xb = 2, so a skipping composer
                // skips the body; changed = 3 gives 3, and PickerScreen recomposes.
                if ((changed & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    PickerComposables.PickerScreen(viewModel, null, composer, 8, 2);
                }
                return Unit.INSTANCE;
            }
        }
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1900604809, true, new ConfirmContentLambda()));
        return composeView;
    }

    static {
        Companion = new PickerConfirmDialog.Companion();
    }

    public static final class Companion
    {
    }
}

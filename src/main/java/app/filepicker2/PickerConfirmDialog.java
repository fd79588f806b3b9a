package app.filepicker2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStoreOwner;

import analytics2.AnalyticsCategory;
import analytics2.AnalyticsLogger;

import app.function.Function1;
import app.function.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.webview.bridge.eventhandler.PreviewOptions;

import app.fileupload.FileUploadRequestData;

import java.util.List;

import app.viewmodel.CreationExtras;

import kotlin.Unit;

import kotlin.collections.EmptyList;

/**
 * Dialog that shows the files to confirm. dataList, previewOptions and onConfirmListener are read
 * when the content composes, so set them before then.
 */
public final class PickerConfirmDialog extends HiltPickerFragment {

    public static final PickerConfirmDialog.Companion Companion;

    public List<FileUploadRequestData> dataList;
    public Function1<? super List<FileUploadRequestData>, Unit> onConfirmListener;
    public PreviewOptions previewOptions;
    public AnalyticsLogger eventLogSender;

    public PickerConfirmDialog() {
        super();
        // Defaults let composition run with an empty list and PreviewOptions(null, null) if the
        // caller sets nothing.
        this.dataList = EmptyList.INSTANCE;
        this.previewOptions = new PreviewOptions(null, null);
    }

    @Override
    public final void c0(final Bundle bundle) {
        super.c0(bundle);
        this.C0(R.style.PickerConfirmDialogTheme);
        // eventLogSender is set by injection in a0 or b0. Reaching this point without it throws an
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
    public final View d0(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final ComposeView composeView = new ComposeView(this.s0(), null, 6);
        final class ConfirmContentLambda extends Lambda implements Function2 {
            public ConfirmContentLambda() {
                super(2);
            }

            @Override
            public final Object invoke(final Object o, final Object o2) {
                final l0.j_2 composer = (l0.j_2) o;
                // Skips the body when the flags report no change and the composer allows skipping.
                if ((((Number) o2).intValue() & 0xb) == 2 && composer.q()) {
                    composer.u();
                } else {
                    composer.e(1890788296);
                    final ViewModelStoreOwner owner = l4.a_2.a(composer);
                    // Composition must run under a ViewModelStoreOwner, and throws without one.
                    if (owner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                                .toString());
                    }
                    final ar.b_2 factory = g4.a_2.a(owner, composer);
                    composer.e(1729797275);
                    final CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                            : CreationExtras.Empty.INSTANCE;
                    // The view model comes from the owner's store, so it outlives recomposition
                    // and shares the owner's lifetime.
                    final ViewModel model = l4.b_2.b(PickerConfirmViewModel.class, owner, factory, extras, composer);
                    composer.C();
                    composer.C();
                    final PickerConfirmViewModel viewModel = (PickerConfirmViewModel) model;
                    final PickerConfirmDialog dialog = PickerConfirmDialog.this;
                    final List<FileUploadRequestData> dataList = dialog.dataList;
                    final PreviewOptions previewOptions = dialog.previewOptions;
                    // On confirm, this forwards the list to the dialog's listener and then calls
                    // z0(false, false) on the dialog.
                    final ConfirmDismissLambda onConfirm = new ConfirmDismissLambda(dialog);
                    Intrinsics.checkNotNullParameter(dataList, "dataList");
                    Intrinsics.checkNotNullParameter(previewOptions, "previewOptions");
                    // Runs on every recomposition of this content, so each recomposition launches
                    // another load into the view-model scope.
                    mt.g_2.c(ViewModelKt.getViewModelScope(viewModel), null, null, new LoadPreviewCoroutine(viewModel, dataList, previewOptions, onConfirm, null), 3);
                    PickerComposables.PickerConfirmScreen(viewModel, null, composer, 8, 2);
                }
                return Unit.INSTANCE;
            }
        }
        final ConfirmContentLambda content = new ConfirmContentLambda();
        composeView.setContent(new t0.a_2(1900604809, content, true));
        return composeView;
    }

    static {
        Companion = new PickerConfirmDialog.Companion();
    }

    public static final class Companion
    {
    }
}

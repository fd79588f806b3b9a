/*
 * A full-screen dialog fragment that cannot be cancelled and asks whether to turn video on; its
 * turn-on and cancel buttons each get a VideoToggleClickListener holding true or false. It shares
 * CallStateViewModel with its host activity, because the view-model lazy is given the activity's
 * store, creation extras and factory through the three supplier classes. Cancellation is logged
 * through eventLogSender, which must be set before onCancel runs.
 */
package com.linecorp.lorlevik.voip.call;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import analytics2.AnalyticsCategory;
import analytics2.AnalyticsLogger;
import app.call.ui.BaseHiltFragment;
import app.call.ui.VideoToggleClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.CallStateViewModel;

public final class VideoConfirmDialogFragment extends BaseHiltFragment {
    public static final Companion Companion = new Companion();
    public AnalyticsLogger eventLogSender;
    /**
     * The lazy resolves the view model on first access, not at construction, so the suppliers'
     * requireActivity calls only need the fragment to be attached at that time.
     */
    public final ViewModelLazy viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CallStateViewModel.class), new ViewModelStoreSupplier(this), new CreationExtrasSupplier(this), new ViewModelFactorySupplier(this));

    public static final class Companion {
    }

    public static VideoConfirmDialogFragment newInstance() {
        return new VideoConfirmDialogFragment();
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The superclass handler runs first; if eventLogSender was never set, the lateinit check
        // throws UninitializedPropertyAccessException and nothing is logged.
        super.onCancel(dialogInterface);
        AnalyticsLogger analyticsLogger = this.eventLogSender;
        if (analyticsLogger != null) {
            analyticsLogger.logCancel(AnalyticsCategory.VIDEO_CONFIRMATION_DIALOG);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("eventLogSender");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both the fragment flag and any dialog that already exists are made non-cancelable;
        // getDialog can still be null this early, hence the check.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        // setStyle has to run before the dialog is created, which is why it is called from
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated against the container without attaching; the fragment framework adds the
        // returned view itself.
        View inflate = layoutInflater.inflate(R.layout.dialog_video_confirm, viewGroup, false);
        View turnOnButton = inflate.findViewById(R.id.video_confirm_turn_on_button);
        Intrinsics.checkNotNullExpressionValue(turnOnButton, "findViewById(...)");
        // true marks the turn-on choice and false the cancel choice; the not-null checks throw if
        // either button id is missing from the layout.
        turnOnButton.setOnClickListener(new VideoToggleClickListener(this, true));
        View cancelButton = inflate.findViewById(R.id.video_confirm_cancel_button);
        Intrinsics.checkNotNullExpressionValue(cancelButton, "findViewById(...)");
        cancelButton.setOnClickListener(new VideoToggleClickListener(this, false));
        return inflate;
    }
}

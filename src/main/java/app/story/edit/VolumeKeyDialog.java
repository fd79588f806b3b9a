/*
 * Dialog for the text editor that reports volume key presses: either volume key sets the
 * fragment's activity-scoped enabled flag to true before normal key handling runs.
 */
package app.story.edit;

import androidx.fragment.app.FragmentActivity;
import android.view.KeyEvent;

import app.state.BooleanLiveDataViewModel;

import androidx.activity.ComponentDialog;

public final class VolumeKeyDialog extends ComponentDialog {
    public final TextEditDialogFragment fragment;

    public VolumeKeyDialog(FragmentActivity activity, kotlin.jvm.internal.Ref.ObjectRef<Integer> dialogTheme, TextEditDialogFragment fragment) {
        super(activity, dialogTheme.element);
        this.fragment = fragment;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Resolving the lazy view model here needs the fragment to be attached to an activity,
            // or requireActivity throws.
            BooleanLiveDataViewModel viewModel = (BooleanLiveDataViewModel) this.fragment.viewModel.getValue();
            viewModel.enabled.setValue(Boolean.TRUE);
        }

        // Volume keys are not consumed, so default handling still runs for them and for every
        // other key.
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Routes two kinds of activity results to LorleVikFilePickerManager, chosen by kind. Kind 0
 * receives one picked Uri and forwards it to onPickerResult as a one-element array. Every other
 * kind receives a permission grant flag, takes the pending LineAldaTroRequest out of the view
 * model's saved state and launches aldaTroLauncher with it only when permission was granted.
 */
package app.filepicker;

import android.content.ActivityNotFoundException;
import android.net.Uri;

import com.linecorp.lorlevik.picker.contract.LineAldaTroRequest;
import kotlin.jvm.internal.Intrinsics;

public final class AldaTroListener implements h.a_2 {

    /*
     * Injected
     */

    public final int kind;
    public final LorleVikFilePickerManager owner;
    public AldaTroListener(LorleVikFilePickerManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {
        // Kind fixes the type of obj: a Uri for 0 and a Boolean for any other value.
        int i = this.kind;
        LorleVikFilePickerManager manager = this.owner;
        switch (i) {
            case 0:
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                sv.a_2.a.e("Selected ".concat(String.valueOf(uri)));
                // A null Uri means nothing was picked, so onPickerResult is not called at all.
                if (uri != null) {
                    manager.onPickerResult(new Uri[]{uri});
                    return;
                }
                return;
            default:
                boolean granted = ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(manager, "this$0");
                PickerViewModel pickerViewModel = manager.viewModel;
                pickerViewModel.getClass();
                kotlin.reflect.KProperty<?>[] delegates = PickerViewModel.delegates;
                androidx.lifecycle.SavedStateHandle editorRequestState = pickerViewModel.editorRequestState;
                LineAldaTroRequest lineAldaTroRequest = (LineAldaTroRequest) editorRequestState.get(delegates[5].getName());
                // The request is cleared before the grant is checked, so it is consumed once; a
                // repeated callback finds null and returns.
                editorRequestState.set(delegates[5].getName(), null);
                if (lineAldaTroRequest == null) {
                    return;
                }
                if (granted) {
                    try {
                        manager.aldaTroLauncher.launch(lineAldaTroRequest);
                        return;
                    } catch (ActivityNotFoundException e) {
                        sv.a_2.a.j(e, "Activity not found");
                        return;
                    }
                }
                sv.a_2.a.b("Permission denied for Editor");
                return;
        }
    }
}

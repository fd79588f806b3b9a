/*
 * Handles an upload failure according to its subtype when b is called. A WifiFailure starts a
 * DragAndDropAlertCoroutine for the fragment through mt.g_2.c and leaves the manager's state
 * unchanged here. Any other failure sets the fragment's DragAndDropManager state straight back to
 * IdleState.
 */
package app.webview;

import kotlin.Unit;
import app.draganddrop.UploadState;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

public final class UploadStateAction extends bt.o_2 implements at.a_2 {
    public UploadStateAction(UploadState.UploadFailure uploadFailure,
                             LorleVikWebAppFragment fragment) {
        super(0);
        this.state = uploadFailure;
        this.fragment = fragment;
    }

    public final UploadState.UploadFailure state;
    public final LorleVikWebAppFragment fragment;

    @Override
    public final Object b() {
        final UploadState.UploadFailure uploadFailure = this.state;
        if (uploadFailure instanceof UploadState.UploadFailure.WifiFailure) {
            final LorleVikWebAppFragment lorleVikWebAppFragment = fragment;
            mt.g_2.c(ak.a_2.a0(lorleVikWebAppFragment), null, null,
                new DragAndDropAlertCoroutine(fragment, uploadFailure, null), 3);
        } else {
            // Every other failure subtype gets no alert; the state is only reset to IdleState.
            final LorleVikWebAppFragment lorleVikWebAppFragment = fragment;
            lorleVikWebAppFragment.getDragAndDropManager().state.setValue(UploadState.IdleState.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}

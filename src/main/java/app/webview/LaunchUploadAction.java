/*
 * Captures an upload request that is waiting for confirmation, together with its fragment, so the
 * confirmation step can run later. b builds a DragAndDropConfirmCoroutine from both, hands it to
 * mt.g_2.c along with ak.a_2.a0 of the fragment, and then returns Unit. Each call to b creates a
 * new coroutine object.
 */
package app.webview;

import kotlin.Unit;
import app.draganddrop.UploadState;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

public final class LaunchUploadAction extends bt.o_2 implements at.a_2 {
    public LaunchUploadAction(UploadState.WaitingForConfirmationState waitingForConfirmationState,
                              LorleVikWebAppFragment fragment) {
        super(0);
        this.fragment = fragment;
        this.request = waitingForConfirmationState;
    }

    public final UploadState.WaitingForConfirmationState request;
    public final LorleVikWebAppFragment fragment;

    @Override
    public final Object b() {
        final LorleVikWebAppFragment lorleVikWebAppFragment = this.fragment;
        mt.g_2.c(ak.a_2.a0(lorleVikWebAppFragment), null, null,
            new DragAndDropConfirmCoroutine(this.fragment, this.request, null), 3);
        return Unit.INSTANCE;
    }
}

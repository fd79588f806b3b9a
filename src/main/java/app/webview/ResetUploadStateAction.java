/*
 * Abandons an upload request that was waiting for confirmation. If the request carries an action
 * id, the fragment is told through notifyIdIssued; then the fragment's DragAndDropManager is reset
 * and its state is set back to IdleState.
 */
package app.webview;

import kotlin.Unit;
import app.draganddrop.UploadState;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

import java.util.UUID;

public final class ResetUploadStateAction extends bt.o_2 implements at.a_2 {
    public ResetUploadStateAction(UploadState.WaitingForConfirmationState waitingForConfirmationState,
                           LorleVikWebAppFragment fragment) {
        super(0);
        this.request = waitingForConfirmationState;
        this.fragment = fragment;
    }

    public final UploadState.WaitingForConfirmationState request;
    public final LorleVikWebAppFragment fragment;

    @Override
    public final Object b() {
        UUID uuid = this.request.actionId;
        // A request with a null actionId skips the notification but still returns the manager to
        // idle.
        if (uuid != null) {
            this.fragment.notifyIdIssued(uuid);
        }
        final LorleVikWebAppFragment lorleVikWebAppFragment = fragment;
        lorleVikWebAppFragment.getDragAndDropManager().reset();
        lorleVikWebAppFragment.getDragAndDropManager().state.setValue(UploadState.IdleState.INSTANCE);
        return Unit.INSTANCE;
    }
}

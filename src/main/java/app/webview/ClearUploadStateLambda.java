/*
 * Cancels an upload on the user's behalf. It sets the fragment's drag-and-drop state to a
 * user-canceled failure tagged with the current request id, then cancels each tracked upload job
 * and marks it done.
 */
package app.webview;

import app.draganddrop.DragAndDropManager;
import app.draganddrop.UploadState;
import app.fileupload.UploadCall;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearUploadStateLambda extends Lambda implements Function0 {
    public final LorleVikWebAppFragment $fragment;

    public ClearUploadStateLambda(LorleVikWebAppFragment lorleVikWebAppFragment) {
        super(0);
        this.$fragment = lorleVikWebAppFragment;
    }

    @Override
    public final Object invoke() {
        LorleVikWebAppFragment.Companion companion = LorleVikWebAppFragment.Companion;
        DragAndDropManager downloadHandler = this.$fragment.getDragAndDropManager();
        // The state is set first, before any job is cancelled, and the failure carries the
        // requestId of the current request.
        downloadHandler.state.setValue(new UploadState.UploadFailure.CanceledByUserFailure(downloadHandler.requestId));
        // Entries stay in uploadJobs: each one is cancelled and flagged, not removed.
        for (Map.Entry<String, UploadCall> entry : downloadHandler.uploadJobs.entrySet()) {
            UploadCall value = entry.getValue();
            // Cancelling the job and setting done keeps late results from touching the state.
            // With no jobs, only the state changes.
            value.call.cancel((java.util.concurrent.CancellationException) null);
            value.done = true;
        }
        return Unit.INSTANCE;
    }
}

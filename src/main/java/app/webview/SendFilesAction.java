/*
 * Moves a DragAndDropManager, held in X, into the waiting-for-confirmation state when p is called
 * with a SendFilesParameter. The new state pairs the manager's current requestId with that
 * parameter. The second argument of p is ignored, and p returns Unit.
 */
package app.webview;

import kotlin.Unit;
import app.draganddrop.DragAndDropManager;
import app.draganddrop.UploadState;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import com.linecorp.lorlevik.webview.bridge.eventhandler.SendFilesParameter;
import kotlin.jvm.internal.Intrinsics;

public final class SendFilesAction extends bt.a_2 implements at.p_2 {
    public SendFilesAction(int i, Object owner, Class container, String name, String setter, int i2) {
        super(i, owner, container,name, setter, i2);
    }

    @Override
    public final Object p(Object p0, Object p1) {
        SendFilesParameter sendFilesParameter = (SendFilesParameter) p0;
        DragAndDropManager dragAndDropManager = (DragAndDropManager) this.X;
        LorleVikWebAppFragment.Companion companion = LorleVikWebAppFragment.Companion;
        dragAndDropManager.getClass();
        Intrinsics.checkNotNullParameter(sendFilesParameter, "sendFilesParameter");
        UploadState.WaitingForConfirmationState waitingForConfirmationState =
            new UploadState.WaitingForConfirmationState(dragAndDropManager.requestId, sendFilesParameter);
        // Setting state replaces whatever state was there before; for example, a second send
        // before confirmation overwrites the first parameter.
        dragAndDropManager.state.setValue(waitingForConfirmationState);
        return Unit.INSTANCE;
    }
}

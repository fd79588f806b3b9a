/*
 * Two deferred actions on the doodle fragment, chosen by case id. Case 0 dismisses the new-item
 * dots and then completes the edit. Any other id marks an update as in progress, refreshes the
 * header buttons and schedules snapshotCallback after 400 ms.
 */
package app.doodle.edit;

import kotlin.Unit;

public final class DoodleHideAction implements at.a_2<Unit> {
    public final int caseId;
    public final DoodleEditFragment fragment;

    public DoodleHideAction(DoodleEditFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final Unit b() {
        int i = this.caseId;
        DoodleEditFragment fragment = this.fragment;
        switch (i) {
            case 0:
                fragment.bottomView.dismissNewDots();
                fragment.onDoneClicked();
                return Unit.INSTANCE;
            default:
                // The flag is set before the callback is scheduled; DoodleVisibilityRunnable case
                // 0 reads this flag to choose between showing and hiding the editing controls.
                fragment.isHandlingUpdate = true;
                fragment.updateHeaderButtons();
                fragment.mainHandler.postDelayed(fragment.snapshotCallback, 400L);
                return Unit.INSTANCE;
        }
    }
}

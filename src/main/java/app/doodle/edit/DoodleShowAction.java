/*
 * Clears the update-in-progress flag and posts snapshotCallback with no delay, so it runs on a
 * later main-thread pass after the flag is already false.
 */
package app.doodle.edit;

import kotlin.Unit;

public final class DoodleShowAction implements at.a_2<Unit> {
    public final DoodleEditFragment fragment;

    public DoodleShowAction(DoodleEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit b() {
        DoodleEditFragment fragment = this.fragment;
        fragment.isHandlingUpdate = false;
        fragment.mainHandler.postDelayed(fragment.snapshotCallback, 0L);
        return Unit.INSTANCE;
    }
}

/*
 * Lifecycle listener that, just before a media picker fragment attaches, gives it the session as
 * presenter along with the state holder and event objects passed in here. Other fragments and the
 * other three lifecycle callbacks are ignored.
 */
package app.media.picker;

import androidx.fragment.app.Fragment;

import com.linecorp.line.media.picker.subjects.param.GridEvent;
import app.editor.params.EventSubscriber;
import app.fragment.lifecycle.LifecycleListener;
import mediapicker.ui.BaseMediaPickerFragment;

public final class PickerFragmentBinder implements LifecycleListener {
    public final yr.b_2<EventSubscriber> eventSubscriber;
    public final yr.c_2<GridEvent> completedSubscriber;
    public final PickerSession picker;

    /**
     * No argument is null-checked; a null given here is set on the fragment as it is.
     */
    public PickerFragmentBinder(PickerSession pickerSession, yr.c_2<GridEvent> eventCompletedCallback, yr.b_2<EventSubscriber> eventRelay) {
        this.picker = pickerSession;
        this.completedSubscriber = eventCompletedCallback;
        this.eventSubscriber = eventRelay;
    }

    @Override
    public final void onFragmentPreAttached(Fragment fragment) {
        // Only BaseMediaPickerFragment takes these fields; other fragments return unchanged.
        if (!(fragment instanceof BaseMediaPickerFragment)) {
            return;
        }

        BaseMediaPickerFragment gapgifPickerFragment = (BaseMediaPickerFragment) fragment;
        gapgifPickerFragment.setPresenter(this.picker);
        gapgifPickerFragment.stateHolder = this.completedSubscriber;
        gapgifPickerFragment.events = this.eventSubscriber;
    }

    @Override
    public final void onFragmentActivityCreated(Fragment fragment) {
    }

    @Override
    public final void onFragmentDetached(Fragment fragment) {
    }

    @Override
    public final void onFragmentResumed(Fragment fragment) {
    }
}

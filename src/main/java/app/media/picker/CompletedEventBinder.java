/*
 * Lifecycle listener that hands a completed-event StateHolder to media picker fragments just
 * before they attach, by writing it into the fragment's uiCallback field. Fragments of other types
 * are left alone, and the activity-created, detached and resumed callbacks only check their
 * argument for null.
 */
package app.media.picker;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import app.editor.params.StateHolder;
import app.fragment.lifecycle.LifecycleListener;
import mediapicker.ui.BaseMediaPickerFragment;

public final class CompletedEventBinder implements LifecycleListener {
    public final StateHolder subscriber;

    public CompletedEventBinder(StateHolder stateHolder) {
        super();
        // Throws at once on a null holder, with completedEventSubscriber named in the message, so
        // this binder never writes a null uiCallback.
        Intrinsics.checkNotNullParameter(stateHolder, "completedEventSubscriber");
        this.subscriber = stateHolder;
    }

    @Override    // app.fragment.lifecycle.LifecycleListener
    public final void onFragmentActivityCreated(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    @Override    // app.fragment.lifecycle.LifecycleListener
    public final void onFragmentDetached(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    @Override    // app.fragment.lifecycle.LifecycleListener
    public final void onFragmentPreAttached(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Only BaseMediaPickerFragment carries the uiCallback field; any other fragment returns
        // with nothing changed.
        if(!(fragment instanceof BaseMediaPickerFragment)) {
            return;
        }

        ((BaseMediaPickerFragment)fragment).uiCallback = this.subscriber;
    }

    @Override    // app.fragment.lifecycle.LifecycleListener
    public final void onFragmentResumed(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }
}

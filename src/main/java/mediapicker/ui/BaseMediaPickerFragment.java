/*
 * Base for media picker screens. It rebuilds a PickerSession from saved state when the fragment is
 * recreated, saves that session's state, and turns hidden-state changes into the onShown and
 * onHidden hooks. On destroy it calls the subclass's releaseResources and logs any exception
 * instead of letting it escape.
 */
package mediapicker.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import app.diagnostics.Logger2;

import app.events.EventDispatcher;

import app.media.io.MediaCacheDirs;
import app.media.io.MediaItemFiles;

import app.media.picker.PickerSession;

import app.editor.params.EventSubscriber;
import com.linecorp.line.media.picker.subjects.param.GridEvent;
import app.editor.params.StateHolder;

import app.plugin.AppSettingsStore;

import app.aldatro.MediaUtils;

import yr.b_2;
import yr.c_2;

public abstract class BaseMediaPickerFragment
extends Fragment {
    public EventDispatcher disposables = new EventDispatcher();
    public b_2<EventSubscriber> events;
    public StateHolder uiCallback;
    public PickerSession presenter;
    public c_2<GridEvent> stateHolder;

    /**
     * Runs from onDestroy. Any Exception it throws is caught and logged there.
     */
    public abstract void releaseResources();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A session is built only when recreating from a bundle and only if setPresenter has not
        // already supplied one. A first start leaves presenter null until setPresenter is called.
        if (bundle != null && this.presenter == null) {
            this.presenter = new PickerSession(MediaUtils.getOrCreate(getActivity(), AppSettingsStore.KEY), getActivity());
            // State is restored into the new session right after it is built, before any subclass
            // code in onCreate runs.
            this.presenter.restoreState(bundle);
        }
    }

    @Override
    public void onDestroy() {
        // The super call comes before releasing, so it runs even if releaseResources throws.
        super.onDestroy();
        try {
            this.releaseResources();
            return;
        }
        catch (Exception exception) {
            Object[] arrobject = new Object[]{"MediaPickerBaseFragment", "Failed to release : " + this.getClass().getSimpleName()};
            Logger2.log((String)arrobject[0], (String)arrobject[1]);
            return;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Without a session nothing is written to the bundle.
        if (this.presenter != null) {
            Context context = this.getContext();
            // getContext returns null once the fragment is detached, and then this check throws.
            Intrinsics.checkNotNullParameter(context, "context");
            MediaItemFiles.INSTANCE.getClass();
            // Sets the shared static mediaItemsDir from this context before the session saves its
            // state.
            MediaCacheDirs.mediaItemsDir = MediaItemFiles.getMediaItemsDir(context);
            this.presenter.saveState(bundle);
        }
    }

    public void setPresenter(PickerSession pickerPresenter) {
        this.presenter = pickerPresenter;
    }

    public PickerSession getMediaContext() { return this.presenter; }

    public EventDispatcher getFragmentSubject() { return this.disposables; }

    /** Whether this screen is up: added and not hidden behind another one. */
    public boolean isEditing() {
        // isEditing is true only while the fragment is added and not hidden.
        return isAdded() && !isHidden();
    }

    /** Called when the picker shows this screen again after hiding it. */
    public void onShown() {
    }

    /** Called when the picker hides this screen behind another one. */
    public void onHidden() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // onHidden or onShown runs only when the hidden state changes through show or hide, not
        // when the fragment is first added.
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHidden();
        } else {
            onShown();
        }
    }
}

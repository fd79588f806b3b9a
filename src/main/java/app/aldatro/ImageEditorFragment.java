/*
 * Media picker fragment that owns one StreamSession: attachPresenter builds and starts it from the
 * given EventDispatcher and the action from createInteractor, and releaseResources stops it.
 */
package app.aldatro;

import action.Action;
import action.MediaDetailActionHandler;
import app.events.EventDispatcher;
import app.events.StreamSession;
import com.linecorp.line.common.PickerMediaItem;
import mediapicker.ui.BaseMediaPickerFragment;

public class ImageEditorFragment extends BaseMediaPickerFragment {

    public PickerMediaItem mediaItem;
    public StreamSession headerPresenter;

    public final void attachPresenter(EventDispatcher eventDispatcher) {
        this.headerPresenter = new StreamSession(eventDispatcher, createInteractor());
        // The session is started before the dispatcher is stored in the inherited disposables
        // field.
        this.headerPresenter.start();
        this.disposables = eventDispatcher;
    }

    @Override // mediapicker.ui.BaseMediaPickerFragment
    public void releaseResources() {
        StreamSession streamSession = this.headerPresenter;
        // Null until attachPresenter has run, so releaseResources before attaching does nothing.
        if (streamSession != null) {
            streamSession.stop();
        }
    }

    @Override // mediapicker.ui.BaseMediaPickerFragment
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hook that subclasses can override; called once for each attachPresenter call.
     */
    public Action createInteractor() {
        return new MediaDetailActionHandler();
    }
}

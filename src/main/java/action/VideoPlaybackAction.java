package action;

import dispatch.EventDispatcher;
import app.ocr.AldaTroStickerListener;
import app.mediaedit.DetailController;
import com.linecorp.line.media.picker.subjects.param.VideoDetailEvent;
import app.editor.params.EditorEvent;

public class VideoPlaybackAction implements Action{
    @Override
    public final void handle(EditorEvent editorEvent) {
        int ordinal = editorEvent.type.ordinal();
        // Ordinal 41 leaves edit mode, 88 pauses, 89 starts the video; other ordinals are ignored.
        if (ordinal != 41) {
            if (ordinal != 88) {
                if (ordinal == 89) {
                    AldaTroStickerListener impl = (AldaTroStickerListener) this;
                    VideoDetailEvent event = new VideoDetailEvent(VideoDetailEvent.VideoDetailAction.DETAIL_REQUEST_START_VIDEO, null);
                    impl.aldaTro.dispatch(event);
                }
            } else {
                AldaTroStickerListener impl = (AldaTroStickerListener) this;
                VideoDetailEvent event = new VideoDetailEvent(VideoDetailEvent.VideoDetailAction.DETAIL_REQUEST_PAUSE_VIDEO, null);
                EventDispatcher dispatcher = impl.aldaTro;
                dispatcher.dispatch(event);
                // The snapshot is requested only after the pause event has been dispatched.
                dispatcher.dispatch(new VideoDetailEvent(VideoDetailEvent.VideoDetailAction.DETAIL_REQUEST_VIDEO_SNAPSHOT, null));
            }
        } else {
            DetailController detailController = ((AldaTroStickerListener) this).aldaTro;
            // Edit mode is closed before the detail fragment is made visible again.
            detailController.closeEditMode();
            detailController.setDetailFragmentVisible(true);
        }
    }
}

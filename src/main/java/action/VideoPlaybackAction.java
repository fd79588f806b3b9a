/*
 * Turns three editor event ordinals into actions on the DetailController that the
 * AldaTroStickerListener subclass holds as aldaTro. Video start and pause become events posted to
 * that controller, while finishing text editing calls it directly.
 */
package action;

import app.ocr.AldaTroStickerListener;
import app.mediaedit.DetailController;
import com.linecorp.line.media.picker.subjects.param.VideoDetailEvent;
import app.editor.params.EditorEvent;

public class VideoPlaybackAction implements Action{
    @Override
    public final void handle(EditorEvent editorEvent) {
        int ordinal = editorEvent.type.ordinal();
        // Ordinal 41 (text done) closes the text editor, 88 pauses, 89 starts the video; other ordinals are ignored.
        if (ordinal != 41) {
            if (ordinal != 88) {
                if (ordinal == 89) {
                    AldaTroStickerListener impl = (AldaTroStickerListener) this;
                    VideoDetailEvent event = new VideoDetailEvent(VideoDetailEvent.VideoDetailAction.DETAIL_REQUEST_START_VIDEO, null);
                    impl.aldaTro.postEvent(event);
                }
            } else {
                AldaTroStickerListener impl = (AldaTroStickerListener) this;
                VideoDetailEvent event = new VideoDetailEvent(VideoDetailEvent.VideoDetailAction.DETAIL_REQUEST_PAUSE_VIDEO, null);
                DetailController dispatcher = impl.aldaTro;
                // Pause posts two events in a fixed order: first the pause request, then a
                // snapshot request.
                dispatcher.postEvent(event);
                dispatcher.postEvent(new VideoDetailEvent(VideoDetailEvent.VideoDetailAction.DETAIL_REQUEST_VIDEO_SNAPSHOT, null));
            }
        } else {
            DetailController detailController = ((AldaTroStickerListener) this).aldaTro;
            detailController.finishTextFragment2();
            // Once the text fragment is finished, the detail fragment is made visible again.
            detailController.setDetailFragmentVisible(true);
        }
    }
}

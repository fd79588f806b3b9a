package app.media.detail;

import android.os.Bundle;
import android.view.View;

import com.linecorp.line.player.ui.view.LineVideoView;
import com.linecorp.lorlevik.R;

import androidx.lifecycle.d0_2;

import app.aldatro.ImageEditorFragment;

import video.player2.VideoDataSource;

/**
 * A video page of the media detail pager: an item page (ImageEditorFragment, which the pager
 * creates, hands the session and event dispatcher and matches by item) that plays its item in a
 * LineVideoView. The video view controller (MediaItemHandler.createVideoViewControl) is handed
 * the page as its host.
 */
public abstract class MediaDetailFragment extends ImageEditorFragment {

    /** The page's controls: whether they show (the page's own visibility follows it). */
    public static final class DetailViewController {
        public final d0_2<Boolean> controlsVisible = new d0_2<>();
    }

    public final DetailViewController detailViewController = new DetailViewController();

    /** The view laid over the playing video, if the page has one: hidden once playback stops. */
    public static final class PlaybackOverlay {
        public View view;

        public void hide() {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public final PlaybackOverlay playbackOverlay = new PlaybackOverlay();

    /** The page's views that the transcoding state reaches: the progress shown while it waits. */
    public static final class Binding {
        public View progressView;
    }

    public final Binding binding = new Binding();

    /** Set while playback waits for the item's transcoding (MediaDetailCallback's kind 2 ends it). */
    public boolean waitingForTranscode;

    public boolean isWaitingForTranscode() {
        return waitingForTranscode;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.progressView = view.findViewById(R.id.progress_bar);
    }

    public abstract LineVideoView getVideoView();

    public abstract VideoDataSource getVideoSource();

    public abstract int getItemIndex();

    /**
     * Values past the int range are clamped to it.
     */
    public static int toIntSafely(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    /**
     * Whether both trim points are set (-1 is unset).
     */
    public static boolean hasTrim(long start, long end) {
        return start != -1 && end != -1;
    }

    /** The view is handed the page's video when its player holds none (first play, or after a stop). */
    public void startPlayback() {
        VideoDataSource source = getVideoSource();
        if (source != null && getVideoView().getUri() == null) {
            getVideoView().setDataSourceWithHeaders(source.uri, source.headers, source.videoCacheKey);
        }
        getVideoView().startVideo();
    }

    public void pausePlayback(boolean keepPosition) {
        getVideoView().pauseVideo();
    }

    public void seekTo(int position, boolean exact) {
        getVideoView().seekTo(position);
    }

    /**
     * The range the item is trimmed to, in microseconds (-1 unset): playback goes to its start.
     */
    public void setTrimRange(int startUs, int endUs) {
        if (startUs > 0) {
            seekTo(startUs / 1000, false);
        }
    }

    public void setVisible(boolean visible) {
    }

    public void onClickCancel() {
    }

    public void onHide() {
    }

    public void onHidden() {
    }

    public void onClose() {
    }

    public void releaseVideoView() {
    }

    public boolean onError(Exception e) {
        return false;
    }
}

/*
 * Drives the video trimmer seek bar for the current media item. The constructor gives the seek bar
 * a frame memory cache sized from the thumbnail dimension. loadFrames stores the video's duration
 * in milliseconds and posts a task to the seek bar, and resetState restores the seek bar to a full
 * range from 0 to that duration.
 */
package app.aldatro;

import android.content.Context;

import app.core.TaskRunner;
import app.media.detail.MediaDetailFragment;
import app.media.detail.VideoEventListener;
import app.media.picker.PickerSession;
import app.media.trimmer.VideoFrameLruCache;
import app.media.trimmer.VideoFrameMemoryCache;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.lorlevik.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import jp.quatenex.line.android.customview.videotrimmerview.VideoTrimmerSeekBar;

public final class VideoTrimmerController implements VideoEventListener {
    public static final int DEFAULT_INDEX = 0;
    public static final long ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1);

    public final PickerSession mediaContext;
    public final VideoTrimmerSeekBar seekBar;
    public ir.b_2 frameLoadJob;
    public PickerMediaItem mediaItem;
    /**
     * Despite its name, this holds the video duration in milliseconds set by loadFrames, which
     * resetState uses as the end position.
     */
    public int lastPositionMs;

    public VideoTrimmerController(Context context, VideoTrimmerSeekBar seekBar, PickerSession mediaContext) {
        this.mediaContext = mediaContext;
        this.seekBar = seekBar;

        VideoFrameMemoryCache frameCache = new VideoFrameMemoryCache();
        // The dimension is truncated to whole pixels, and the cache limit is that size squared
        // times 4 times 24. A 40-pixel size gives 40*40*4*24 = 153600.
        int thumbnailSize = (int) context.getResources().getDimension(R.dimen.video_trimmer_seekbar_default_thumbnail_size);
        frameCache.cache = new VideoFrameLruCache(frameCache, thumbnailSize * thumbnailSize * 4 * 24);
        frameCache.entries = new ArrayList();
        seekBar.setVideoFrameMemoryCache(frameCache);
    }

    @Override
    public final void showError() {
        throw null;
    }

    @Override
    public final boolean onVideoError2(Exception exception) {
        throw null;
    }

    /**
     * Reads lastPositionMs, so loadFrames should have run for the current item; before that, the
     * end position is 0.
     */
    public final void resetState() {
        int currentPositionMs = lastPositionMs;
        VideoTrimmerSeekBar videoTrimmerSeekBar = seekBar;
        videoTrimmerSeekBar.resetPending = true;
        videoTrimmerSeekBar.minPositionMs = 0;
        videoTrimmerSeekBar.startPositionMs = 0;
        videoTrimmerSeekBar.endPositionMs = currentPositionMs;
        videoTrimmerSeekBar.scrollOffset = 0;
        videoTrimmerSeekBar.scrollVelocity = 0;
        videoTrimmerSeekBar.dragDistance = 0;
        videoTrimmerSeekBar.seekPositionMs = 0;
        videoTrimmerSeekBar.lastSeekPositionMs = -1;
        videoTrimmerSeekBar.playbackPositionMs = 0;
        videoTrimmerSeekBar.progressRatio = 0;
        videoTrimmerSeekBar.loadedFrameCount = 0;
        // The handles go to the content edges, the left one offset by the handle width, and both
        // take the normal handle color.
        videoTrimmerSeekBar.leftHandleX = videoTrimmerSeekBar.contentStartX + videoTrimmerSeekBar.handleWidth;
        videoTrimmerSeekBar.rightHandleOffset = 0;
        videoTrimmerSeekBar.rightHandleX = videoTrimmerSeekBar.contentEndX;
        videoTrimmerSeekBar.leftHandlePaint.setColor(videoTrimmerSeekBar.handleColor);
        videoTrimmerSeekBar.rightHandlePaint.setColor(videoTrimmerSeekBar.handleColor);
        // The trim range is recomputed from the fields set above before frames are requested and
        // the view is refreshed.
        videoTrimmerSeekBar.updateTrimRange();
        videoTrimmerSeekBar.requestFrames();
        videoTrimmerSeekBar.refresh();
    }

    @Override
    public final void onVideoPrepared2() {
        throw null;
    }

    public final void loadFrames() {
        // Runs only for a non-null item of media type 1 that is not marked unused and has a
        // nonzero duration; otherwise nothing changes.
        if (mediaItem != null && mediaItem.getMediaType() == 1 && !mediaItem.isUnused && mediaItem.duration != 0) {
            // The helper's duration is in microseconds, so 5,000,000 becomes 5000 ms before the
            // int conversion.
            lastPositionMs = MediaDetailFragment.toIntSafely(TimeUnit.MICROSECONDS.toMillis(mediaContext.cameraHelper.getVideoDuration(mediaItem)));
            TaskRunner taskRunner = new TaskRunner(17, this);
            // Posting queues the task to run on the seek bar's UI thread.
            seekBar.post(taskRunner);
        }
    }

    @Override
    public final void onVideoCompleted2() {
        throw null;
    }

    @Override
    public final void onVideoProgress2() {
        throw null;
    }

    @Override
    public final void onVideoStarted2() {
        throw null;
    }

    @Override
    public final void onVideoPaused2() {
        throw null;
    }
}

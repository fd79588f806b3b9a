/*
 * Drives a video trimmer seek bar for one picker item at a time. setMediaItem stores the item,
 * installs the seek-bar listener and replaces the subscription to that item's change stream. When
 * the item reports that it has loaded, loadMediaDuration reads its duration and posts
 * updateSeekBarView onto the seek bar. That method resets the range, applies the saved trim
 * points, sets the duration limits and starts frame loading. The playback callbacks are empty and
 * the error callback returns false.
 */
package com.linecorp.line.media.picker.fragment.detail;

import android.content.Context;

import bd.ScopedStorageChecker;
import rx.Subscription;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.debug.DebugLog;
import com.linecorp.line.media.picker.subjects.param.ActionItemState;

import mediapicker2.PickerSession;

import java.util.concurrent.TimeUnit;

import jp.quatenex.line.android.customview.videotrimmerview.VideoTrimmerSeekBar;

import app.video.VideoFragment2;
import app.video.VideoPlaybackListener;

import video.edit.VideoEditDataUtilsKt;

import videoframe.FrameMemoryCache;

public class TrimViewController implements VideoPlaybackListener {

    /**
     * Lower trim limit of 1000 ms, passed to the seek bar as an int.
     */
    public static final long MIN_TRIM_DURATION_MILLIS = TimeUnit.SECONDS.toMillis(1);
    
    private final VideoTrimmerSeekBar seekBar;

    private final FrameMemoryCache frameCache;

    /**
     * Stays 0 until loadMediaDuration runs, and is clamped to the int range.
     */
    private int maxVideoDurationMillis;

    private PickerMediaItem mediaItem;

    private final PickerSession dataSource;

    private Subscription subscription;
    
    public TrimViewController(Context context, VideoTrimmerSeekBar seekBar, PickerSession dataSource) {
        this.dataSource = dataSource;
        this.seekBar = seekBar;
        this.frameCache = new FrameMemoryCache(context);
        seekBar.setVideoFrameMemoryCache(this.frameCache);
    }

    private void onItemEvent(ActionItemState itemState) throws Throwable {
        switch (itemState.getAction()) {
            case ACTION_ITEM_LOADED:
                loadMediaDuration();
                break;
            default:
                break;
        }
    }

    private void resetSeekBar() {
        // Resets the range to cover the whole video, from 0 to the known maximum.
        seekBar.setTrimmedRange(0, 0L, maxVideoDurationMillis);
        seekBar.refresh();
    }

    private Subscription subscribeItem(PickerMediaItem pickerMediaItem) {
        return dataSource.getMediaManager().observeItem(pickerMediaItem.id).subscribe(this::onItemEvent);
    }

    private void updateSeekBarView() {
        if (mediaItem == null) {
            return;
        }

        String path;
        // Under scoped storage the frames are loaded from the content URI, otherwise from the file
        // path.
        if (ScopedStorageChecker.INSTANCE.isScopedStorage()) {
            path = mediaItem.contentUri;
        } else {
            path = mediaItem.filePath;
        }

        int durationInSec = mediaItem.durationInSec;
        long minTrimDurationMillis = MIN_TRIM_DURATION_MILLIS;
        String str = "updateTrimmerSeekBarView: filePath : " +
                path +
                "\ndurationInSec : " +
                durationInSec +
                "\nMIN_LIMIT_TRIM_MILLIS : " +
                minTrimDurationMillis +
                "\nmaxVideoDurationInMillis : " +
                maxVideoDurationMillis;
        DebugLog.logDebug("TrimViewController", str);

        // The full range is restored before the saved points are applied, so a missing point falls
        // back to the video's bounds.
        resetSeekBar();
        updateTrimmedRange(
                VideoEditDataUtilsKt.getStartPointInUs(mediaItem.videoEditData),
                VideoEditDataUtilsKt.getEndPointMillis(mediaItem.videoEditData)
        );
        seekBar.setDurationLimits(
                mediaItem.durationInSec,
                VideoFragment2.toIntClamped(minTrimDurationMillis),
                maxVideoDurationMillis
        );
        seekBar.loadFrames(path);
    }

    /**
     * A value of -1 means no saved point: the start becomes 0 and the end becomes the full
     * duration. The start arrives in microseconds and is converted for the first argument; for
     * example, 1,500,000 µs gives 1500 ms.
     */
    private void updateTrimmedRange(long startPointInUs, long endPointMillis) {
        if (startPointInUs == -1) {
            startPointInUs = 0;
        }
        if (endPointMillis == -1) {
            endPointMillis = maxVideoDurationMillis;
        }
        String str = "updateVideoTrimmedRange: startPointInUs : " +
                startPointInUs +
                "\nendPointMillis : " +
                endPointMillis;
        DebugLog.logDebug("TrimViewController", str);
        seekBar.setTrimmedRange(VideoFragment2.toIntClamped(TimeUnit.MICROSECONDS.toMillis(startPointInUs)),
                startPointInUs, VideoFragment2.toIntClamped(endPointMillis));
    }

    @Override
    public void onVideoPaused2() {
    }

    @Override
    public void onVideoStopped() {
    }

    public void setMediaItem(PickerMediaItem mediaItem, VideoFragment2 v, VideoTrimmerSeekBar.OnSeekBarChangedListener seekBarChangeListener) {
        if (mediaItem == null) {
            return;
        }

        this.mediaItem = mediaItem;

        setSeekBarListener(seekBarChangeListener);
        // The previous item's subscription is disposed so that only the latest item's load events
        // drive the bar.
        if (subscription != null) {
            subscription.dispose();
        }
        subscription = subscribeItem(mediaItem);
    }

    @Override
    public boolean onVideoError2(Exception exc) {
        return false;
    }

    public void release() {
        resetSeekBar();
        if (subscription != null) {
            subscription.dispose();
        }
    }

    @Override
    public void onVideoPrepared2() {
    }

    public void setSeekBarListener(VideoTrimmerSeekBar.OnSeekBarChangedListener listener) {
        seekBar.setOnSeekBarChangedListener(listener);
    }

    public void loadMediaDuration() {
        // Runs only for a non-null item whose isDisplayable is false. Microseconds are truncated
        // to milliseconds, so 12,345,678 µs gives 12345 ms. Posting defers the view update onto
        // the seek bar's message queue.
        if (mediaItem != null && !mediaItem.isDisplayable()) {
            long duration = TimeUnit.MICROSECONDS.toMillis(dataSource.getNavigator().getDurationUs(mediaItem));
            maxVideoDurationMillis = VideoFragment2.toIntClamped(duration);
            seekBar.post(this::updateSeekBarView);
        }

    }

    @Override
    public void onVideoCompleted2() {
    }

    public void setSeekPosition(int position, int ignored) {
        seekBar.setProgress(position);
    }

    @Override
    public void onVideoStarted2() {
    }
}

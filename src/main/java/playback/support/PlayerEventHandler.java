/*
 * Runs player events on a chosen Looper: handleMessage maps each message code to one listener
 * field and calls it with the player, and codes 1, 2 and 911 also start or continue a timed check
 * of the playback position. That check, scheduleNextUpdate, fires progressListener whenever the
 * position falls within tolerance of an entry in sampleTimes, then posts code 911 again until the
 * position passes the last sample time. Any listener field may be null, which just skips its
 * callback.
 */
package playback.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import video.player2.VideoPlayer;

public final class PlayerEventHandler extends Handler {

    public VideoPlayer player;

    public VideoPlayer.OnErrorListener errorListener;

    /**
     * Spacing between position checks, in the units of getCurrentPosition(); zero or less stops
     * the checks.
     */
    public long interval;

    /**
     * Half-width of the window around each sample time in which progressListener fires, and also
     * the shortest delay allowed before the next check.
     */
    public long tolerance;

    public long[] sampleTimes;
    public VideoPlayer.OnCompletionListener startListener;
    public VideoPlayer.OnVideoFinishListener progressListener;
    public VideoPlayer.OnPreparedListener updateListener;
    public VideoPlayer.OnSeekCompleteListener seekCompleteListener;
    public VideoPlayer.OnVideoSizeChangedListener videoSizeListener;

    public PlayerEventHandler(Looper looper) {
        super(looper);
    }

    public final void scheduleNextUpdate() {
        VideoPlayer.OnVideoFinishListener onBufferingListener;
        long[] times;
        long updateInterval;
        long timeTolerance;
        VideoPlayer videoPlayer;
        // Reads the shared fields once under this handler's lock and then works on the local
        // copies, so the rest runs without holding it. A missing listener, sample list or player,
        // a paused player, or a non-positive interval ends the checks with nothing rescheduled.
        synchronized (this) {
            onBufferingListener = this.progressListener;
            times = this.sampleTimes;
            updateInterval = this.interval;
            timeTolerance = this.tolerance;
            videoPlayer = this.player;
            if (onBufferingListener == null || times == null || videoPlayer == null || !videoPlayer.isPlaying()
                    || updateInterval <= 0) {
                return;
            }
        }
        // Clears any pending check so at most one code-911 message is queued, even when events 1
        // and 2 also call this method.
        removeMessages(911);
        long position = videoPlayer.getCurrentPosition();
        long latestTime = 0;
        for (int i = 0; i < times.length; i++) {
            // Open window: with tolerance 200 and a sample at 5000, positions 4801 through 5199
            // fire while 4800 and 5200 do not. A position inside several windows fires once per
            // matching sample.
            if (position > times[i] - timeTolerance && position < times[i] + timeTolerance) {
                onBufferingListener.onVideoFinish(videoPlayer);
            }
            // latestTime ends as the largest sample time, starting from 0, so negative samples
            // never extend the checks.
            if (latestTime < times[i]) {
                latestTime = times[i];
            }
        }
        if (position < latestTime) {
            // Waits until the next multiple of interval, adding one more interval when that is
            // closer than tolerance. With interval 1000 and tolerance 200, position 2500 gives
            // 500, and position 2900 gives 100, which is raised to 1100.
            long delay = updateInterval - (position % updateInterval);
            if (delay < timeTolerance) {
                delay += updateInterval;
            }
            sendEmptyMessageDelayed(911, delay);
        }
    }

    @Override
    public final void handleMessage(Message message) {
        // Without a player no message is handled, including 911, which ends the check loop.
        VideoPlayer videoPlayer = this.player;
        if (videoPlayer == null) {
            return;
        }
        switch (message.what) {
            case 1: {
                VideoPlayer.OnCompletionListener listener = this.startListener;
                if (listener != null) {
                    listener.onCompletion(videoPlayer);
                }
                scheduleNextUpdate();
                return;
            }
            case 2: {
                VideoPlayer.OnSeekCompleteListener listener = this.seekCompleteListener;
                if (listener != null) {
                    listener.onSeekComplete(videoPlayer);
                }
                scheduleNextUpdate();
                return;
            }
            case 3: {
                VideoPlayer.OnPreparedListener listener = this.updateListener;
                if (listener != null) {
                    listener.onPrepared(videoPlayer);
                    return;
                }
                return;
            }
            case 5: {
                VideoPlayer.OnErrorListener listener = this.errorListener;
                if (listener != null) {
                    // message.obj must be an Exception, or this cast throws.
                    listener.onError(videoPlayer, (Exception) message.obj);
                    return;
                }
                return;
            }
            case 6: {
                VideoPlayer.OnVideoSizeChangedListener listener = this.videoSizeListener;
                if (listener != null) {
                    // arg1 and arg2 are passed through unchanged as the two size arguments.
                    listener.onVideoSizeChanged(videoPlayer, message.arg1, message.arg2);
                    return;
                }
                return;
            }
            // The check reposts itself from here, so it keeps running only while
            // scheduleNextUpdate finds the player playing and short of the last sample time.
            case 911:
                scheduleNextUpdate();
                return;
            default:
        }
    }
}

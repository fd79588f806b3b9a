package jp.quatenex.line.android.customview.videotrimmerview.frame;

import android.graphics.Bitmap;

/**
 * One thumbnail of the trim bar: the time it shows, its bitmap and the cache file it is kept
 * under.
 */
public final class VideoFrame {
    public final long timeUs;
    public final String path;
    public Bitmap bitmap;
    /** The bitmap belongs to the frame memory cache, which recycles it itself. */
    public boolean cachedInMemory;
    /** The bitmap was written to its cache file. */
    public boolean savedToDisk;

    public VideoFrame(long timeUs, String path) {
        this.timeUs = timeUs;
        this.path = path;
    }

    public static boolean isBitmapValid(VideoFrame frame) {
        return frame != null && frame.bitmap != null && !frame.bitmap.isRecycled();
    }

    public static boolean hasBitmapOrPath(VideoFrame frame) {
        return frame != null && (isBitmapValid(frame) || (frame.path != null && !frame.path.isEmpty()));
    }
}

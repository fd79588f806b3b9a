/*
 * Base view that keeps an ordered list of video frames and a BitmapFileCache keyed by frame path,
 * and finds the bitmap to draw for a slot. getBitmapAt picks the nearest usable frame, searching
 * backwards and then forwards, and getFrameBitmap takes that frame's own bitmap or, for frames
 * saved to disk, the one from the cache. clearBitmaps evicts each frame's cache entry, recycles
 * bitmaps not marked as cached in memory, and empties the list.
 */
package jp.quatenex.line.android.customview.videotrimmerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.linecorp.line.debug.DebugLog;

import java.util.ArrayList;

import jp.quatenex.line.android.customview.videotrimmerview.frame.BitmapFileCache;
import jp.quatenex.line.android.customview.videotrimmerview.frame.VideoFrame;

/**
 * View that holds a list of video frames and their bitmaps.
 */
public class FrameStripView extends View {
    protected final ArrayList<VideoFrame> frames = new ArrayList<>();
    protected final BitmapFileCache bitmapCache = new BitmapFileCache();

    public FrameStripView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameStripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void clearBitmaps() {
        for (int i = 0; i < frames.size(); i++) {
            VideoFrame frame = frames.get(i);
            bitmapCache.evict(frame.path);
            // Bitmaps flagged cachedInMemory are left unrecycled and stay attached to their frame.
            boolean shouldRecycle = frame.bitmap != null && !frame.cachedInMemory;
            if (shouldRecycle) {
                frame.bitmap.recycle();
                frame.bitmap = null;
            }
        }
        // The list is cleared only after the loop, because eviction and recycling need every
        // frame's path and bitmap.
        frames.clear();
        DebugLog.debug("SeekBar", "clearBitmap: cleared");
    }

    protected Bitmap getBitmapAt(int position) {
        VideoFrame frame = findNearestValidFrame(position);
        return getFrameBitmap(frame);
    }

    protected Bitmap getFrameBitmap(VideoFrame frame) {
        if (frame == null || TextUtils.isEmpty(frame.path)) {
            return null;
        }
        // A frame whose own bitmap fails isBitmapValid falls back to the cache only when
        // savedToDisk is set; otherwise the result is null.
        if (VideoFrame.isBitmapValid(frame)) {
            return frame.bitmap;
        } else if (frame.savedToDisk) {
            return bitmapCache.getBitmap(frame.path);
        }
        return null;
    }

    protected VideoFrame findNearestValidFrame(int position) {
        // position must lie inside frames or get throws; example: with slots 0 to 4, slot 2 empty
        // and slot 1 usable, the result is slot 1, and with 0 to 2 empty and 3 usable, it is slot
        // 3.
        VideoFrame frame = frames.get(position);
        if (!VideoFrame.hasBitmapOrPath(frame)) {
            for (int i = position - 1; i >= 0; --i) {
                frame = frames.get(i);
                if (VideoFrame.hasBitmapOrPath(frame)) {
                    break;
                }
            }
        }
        // This also runs when the backward search found nothing, and it restarts just after
        // position.
        if (!VideoFrame.hasBitmapOrPath(frame)) {
            for (int i = position + 1; i < frames.size(); ++i) {
                frame = frames.get(i);
                if (VideoFrame.hasBitmapOrPath(frame)) {
                    break;
                }
            }
        }
        // frame is the last one examined, so null is returned only when no slot in the list has a
        // bitmap or path.
        if (!VideoFrame.hasBitmapOrPath(frame)) {
            return null;
        }
        return frame;
    }
}

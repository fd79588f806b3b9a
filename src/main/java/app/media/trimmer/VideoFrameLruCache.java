package app.media.trimmer;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The LRU of a VideoFrameMemoryCache, sized in bytes; an evicted thumbnail leaves its owner's
 * entries and is recycled.
 */
public final class VideoFrameLruCache extends LruCache<String, Bitmap> {
    private final VideoFrameMemoryCache owner;

    public VideoFrameLruCache(VideoFrameMemoryCache owner, int maxBytes) {
        super(maxBytes);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        if (owner.entries != null) {
            owner.entries.remove(key);
        }
        if (oldValue != newValue && !oldValue.isRecycled()) {
            oldValue.recycle();
        }
    }
}

package app.media.trimmer;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The trim bar's thumbnails held in memory, by frame path, within the byte budget of its LRU
 * cache; entries lists the paths held, oldest first.
 */
public final class VideoFrameMemoryCache {
    public VideoFrameLruCache cache;
    public ArrayList<String> entries;

    public Bitmap get(String path) {
        return cache.get(path);
    }

    public void put(String path, Bitmap bitmap) {
        if (cache.put(path, bitmap) == null) {
            entries.add(path);
        }
    }

    /** Drops every thumbnail. */
    public void clear() {
        cache.evictAll();
        entries.clear();
    }
}

/*
 * Holds a media cache together with the key of a video stored in it, so both can be passed around
 * as one value. Two instances are equal only when both the cache and the key match.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.upstream.cache.Cache;

public final class CacheMaterials {
    public final Cache simpleCache;
    public final String videoCacheKey;

    public CacheMaterials(Cache mediaCache, String videoCacheKey) {
        // Rejects a null cache at construction, so simpleCache can be read later without a null
        // check.
        Intrinsics.checkNotNullParameter(mediaCache, "simpleCache");
        this.simpleCache = mediaCache;
        this.videoCacheKey = videoCacheKey;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CacheMaterials(simpleCache=" + this.simpleCache + ", videoCacheKey=" + this.videoCacheKey + ')';
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines both fields with the usual multiply-by-31 step, keeping the hash consistent
        // with equals over the same two fields.
        return (this.simpleCache.hashCode() * 31) + this.videoCacheKey.hashCode();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheMaterials)) {
            return false;
        }
        CacheMaterials cacheMaterials = (CacheMaterials) obj;
        return Intrinsics.areEqual(this.simpleCache, cacheMaterials.simpleCache) && Intrinsics.areEqual(this.videoCacheKey, cacheMaterials.videoCacheKey);
    }
}

/*
 * Describes what a player should load: a URI, an optional cache key, request headers and an
 * optional start position. It is an immutable value whose equality and hash cover all four fields.
 * videoCacheKey and startPositionMillis may be null.
 */
package video.player2;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class VideoDataSource {
    public final Map<String, String> headers;
    public final Long startPositionMillis;
    public final Uri uri;
    public final String videoCacheKey;

    public VideoDataSource(Uri uri, String videoCacheKey, Map<String, String> headers, Long startPositionMillis) {
        // A null headers map is rejected here, before any field is set.
        Intrinsics.checkNotNullParameter(headers, "headers");
        this.uri = uri;
        this.videoCacheKey = videoCacheKey;
        this.headers = headers;
        this.startPositionMillis = startPositionMillis;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoDataSource)) {
            return false;
        }
        VideoDataSource videoDataSource = (VideoDataSource) other;
        if (!Intrinsics.areEqual(this.uri, videoDataSource.uri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoCacheKey, videoDataSource.videoCacheKey)) {
            return false;
        }
        return Intrinsics.areEqual(this.headers, videoDataSource.headers) && Intrinsics.areEqual(this.startPositionMillis, videoDataSource.startPositionMillis);
    }

    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    /**
     * Returns the same uri as getUri.
     */
    public final Uri getSourceUri() {
        return this.uri;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final int hashCode() {
        // A null cache key or start position counts as 0. With both null, the result is (headers
        // hash + 961 × uri hash) × 31.
        int hashCode = this.uri.hashCode() * 31;
        String str = this.videoCacheKey;
        int hashCode2 = (this.headers.hashCode() + ((hashCode + (str == null ? 0 : str.hashCode())) * 31)) * 31;
        Long l2 = this.startPositionMillis;
        return hashCode2 + (l2 != null ? l2.hashCode() : 0);
    }

    public final String toString() {
        return "VideoDataSource(uri=" + this.uri + ", videoCacheKey=" + this.videoCacheKey + ", headers=" + this.headers + ", startPositionMillis=" + this.startPositionMillis + ")";
    }
}

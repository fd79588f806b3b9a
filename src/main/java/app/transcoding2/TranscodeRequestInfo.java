/*
 * Holds one transcode request: source path, target path, progress callback and output Surface.
 * equals, hashCode and toString all use the four fields. Any field may be null, because the
 * constructor checks nothing; equals compares with null-aware checks and hashCode counts a null
 * field as 0.
 */
package app.transcoding2;

import android.view.Surface;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.multimedia.transcoding.VideoTranscodingCallback;

public final class TranscodeRequestInfo {
    public final String orignalFilePath;
    public final String targetFilePath;
    public final VideoTranscodingCallback callback;
    public final Surface surface;

    public TranscodeRequestInfo(String str, String str2, VideoTranscodingCallback videoTranscodingCallback, Surface surface) {
        this.orignalFilePath = str;
        this.targetFilePath = str2;
        this.callback = videoTranscodingCallback;
        this.surface = surface;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranscodeRequestInfo)) {
            return false;
        }
        TranscodeRequestInfo transcodingInfo = (TranscodeRequestInfo) obj;
        // The callback and surface are compared with their own equals, so equal paths alone do not
        // make two requests equal.
        return Intrinsics.areEqual(this.orignalFilePath, transcodingInfo.orignalFilePath) && Intrinsics.areEqual(this.targetFilePath, transcodingInfo.targetFilePath) && Intrinsics.areEqual(this.callback, transcodingInfo.callback) && Intrinsics.areEqual(this.surface, transcodingInfo.surface);
    }

    @Override
    public final int hashCode() {
        String str = this.orignalFilePath;
        // Folds the fields in declaration order with multiplier 31; for example, with only the two
        // paths set, the result is (31*h(original) + h(target))*961.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.targetFilePath;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        VideoTranscodingCallback videoTranscodingCallback = this.callback;
        int iHashCode3 = (iHashCode2 + (videoTranscodingCallback == null ? 0 : videoTranscodingCallback.hashCode())) * 31;
        Surface surface = this.surface;
        return iHashCode3 + (surface != null ? surface.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "TranscodeRequestInfo(orignalFilePath=" + this.orignalFilePath + ", targetFilePath=" + this.targetFilePath + ", callback=" + this.callback + ", surface=" + this.surface + ")";
    }
}

/*
 * Working state for one transcode job. It has two required paths and mutable settings with fixed
 * starting values: render context, trim config, crop rectangle, output size, profile flag,
 * progress tracker and finished flag. Identity uses only the two paths, so changing any setting
 * leaves equals and hashCode unchanged, and the object keeps its place in hash-based collections
 * while it is updated.
 */
package app.transcoding2;

import android.graphics.Rect;
import android.util.Size;

import kotlin.jvm.internal.Intrinsics;
import app.render.RenderContext;
import helpers.StringBuilderHelper;
import app.trim.TrimConfig;
import options.TrimRange;

public final class TranscodingCoreInfo {
    public final String originalFilePath;
    public final RenderContext renderContext = new RenderContext(null);
    public TrimConfig config = new TrimConfig(true, true);
    public final int orientation = 1;
    public final Rect cropRect = new Rect();
    /**
     * Starts at -1 by -1 until a caller assigns a real size.
     */
    public Size outputSize = new Size(-1, -1);
    public boolean doNotBumpUpToHighProfile;
    public final String targetFilePath;
    public TrimRange progressTracker;
    public boolean isFinished;

    public TranscodingCoreInfo(String str, String str2) {
        // Null paths throw here, which lets hashCode call hashCode on both paths without null
        // checks.
        Intrinsics.checkNotNullParameter(str, "originalFilePath");
        Intrinsics.checkNotNullParameter(str2, "targetFilePath");
        this.originalFilePath = str;
        this.targetFilePath = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranscodingCoreInfo)) {
            return false;
        }
        TranscodingCoreInfo transcodingCoreInfo = (TranscodingCoreInfo) obj;
        return Intrinsics.areEqual(this.originalFilePath, transcodingCoreInfo.originalFilePath) && Intrinsics.areEqual(this.targetFilePath, transcodingCoreInfo.targetFilePath);
    }

    @Override
    public final int hashCode() {
        // Equals 31*h(original) + h(target), so it matches equals, which compares only these two
        // paths.
        return this.targetFilePath.hashCode() + (this.originalFilePath.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendValue(new StringBuilder("TranscodingCoreInfo(originalFilePath=").append(this.originalFilePath).append(", targetFilePath="), this.targetFilePath, ')');
    }
}

/*
 * Holds one decoration as a file path, with value equality on that path, so two instances with the
 * same path compare equal and hash alike.
 */
package jp.quatenex.gallery.android.media.editdata;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class SingleFrameDecorationRawData implements DecorationRawData {
    private final String filePath;

    public SingleFrameDecorationRawData(String filePath) {
        // A null path fails here with the Kotlin null-parameter exception instead of being stored.
        Intrinsics.checkNotNullParameter(filePath, "filePath");

        this.filePath = filePath;
    }

    public final String getFilePath() {
        return filePath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SingleFrameDecorationRawData)) return false;

        SingleFrameDecorationRawData that = (SingleFrameDecorationRawData)o;

        // areEqual treats two nulls as equal, which matches the 0 hash given to a null path.
        return Intrinsics.areEqual(filePath, that.filePath);
    }

    @Override
    public int hashCode() {
        return filePath != null ? filePath.hashCode() : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "GallerySingleFrameDecorationRawData(filePath=" + filePath + ")";
    }
}

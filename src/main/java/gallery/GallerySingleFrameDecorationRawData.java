/*
 * Decoration that is nothing but a file path; equality, hash and text all come from filePath
 * alone.
 */
package gallery;

import kotlin.jvm.internal.Intrinsics;
import helpers.StringBuilderHelper;

public final class GallerySingleFrameDecorationRawData implements DecorationRawData {

    public final String filePath;

    public GallerySingleFrameDecorationRawData(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GallerySingleFrameDecorationRawData)) {
            return false;
        }
        GallerySingleFrameDecorationRawData gallerySingleFrameDecorationRawData = (GallerySingleFrameDecorationRawData) obj;
        // areEqual lets two null paths compare equal.
        if (!Intrinsics.areEqual(this.filePath, gallerySingleFrameDecorationRawData.filePath)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null filePath, which the constructor does not check; a null path throws
        // NullPointerException here.
        return this.filePath.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GallerySingleFrameDecorationRawData(filePath=");
        // The path and closing parenthesis go to appendClosing, which returns the finished text.
        return StringBuilderHelper.appendClosing(sb, this.filePath, ')');
    }
}

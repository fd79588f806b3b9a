/*
 * Value object for one picked media item: its source URI, MIME type, an edited flag and an
 * optional URI of the edited file. equals compares all four fields, with null matching null.
 * hashCode mixes the same fields with multiplier 31, so equal items hash alike.
 */
package app.picker;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPickerItem {

    public final Uri contentOrFileUri;

    public final String mimeType;

    public final boolean isEdited;

    public final Uri editedFileUri;

    public MediaPickerItem(Uri contentOrFileUri, String mimeType, boolean isEdited, Uri editedFileUri) {
        this.contentOrFileUri = contentOrFileUri;
        this.mimeType = mimeType;
        this.isEdited = isEdited;
        this.editedFileUri = editedFileUri;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof MediaPickerItem)) {
            return false;
        }

        MediaPickerItem item = (MediaPickerItem) other;

        if (!Intrinsics.areEqual(contentOrFileUri, item.contentOrFileUri)) {
            return false;
        }

        if (!Intrinsics.areEqual(mimeType, item.mimeType)) {
            return false;
        }

        if (isEdited != item.isEdited) {
            return false;
        }

        if (!Intrinsics.areEqual(editedFileUri, item.editedFileUri)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode needs contentOrFileUri and mimeType to be non-null; only editedFileUri is
        // null-checked here, and a null there hashes as 0.
        int result = contentOrFileUri.hashCode();
        result = result * 31 + mimeType.hashCode();
        result = result * 31 + (isEdited ? 1 : 0);
        result = result * 31 + (editedFileUri == null ? 0 : editedFileUri.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Lists all four fields in declaration order.
        return "[ MediaPickerItem = contentOrFileUri : " + contentOrFileUri +
                ", mimeType : " + mimeType +
                ", isEdited : " + isEdited +
                ", editedFileUri : " + editedFileUri + " ]";
    }
}

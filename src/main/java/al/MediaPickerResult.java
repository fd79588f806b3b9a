/*
 * Turns the media picker's result intent into the app's list of MediaPickerItem. Parser.parse
 * reads the picker's MediaItems through MediaPickerHelper and maps each one to an item carrying
 * its Uri, mime type and edit state.
 */
package al;

import android.content.Intent;
import android.net.Uri;

import app.picker.MediaPickerItem;

import com.linecorp.line.media.picker.MediaPickerHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.gallery.android.media.MediaItem;

/** The picker's result ("mediaPickerResult") as the contracts read it. */
public final class MediaPickerResult {
    private MediaPickerResult() {
    }

    public static final class Parser {
        private Parser() {
        }

        /** One item per picked media, in order; empty when there is no result. */
        public static List<MediaPickerItem> parse(Intent intent) {
            ArrayList<MediaPickerItem> result = new ArrayList<>();
            ArrayList<MediaItem> items = MediaPickerHelper.getPickerResult(intent);
            // A null list from getPickerResult yields the empty list, never null.
            if (items == null) {
                return result;
            }
            for (MediaItem item : items) {
                // The content Uri wins; a file path becomes a file Uri. With neither, the item
                // still goes in with a null Uri, so the list keeps the picker's count and order.
                Uri uri = item.contentUri != null ? Uri.parse(item.contentUri)
                        : item.filePath != null ? Uri.fromFile(new File(item.filePath)) : null;
                result.add(new MediaPickerItem(uri, item.mimeType, item.isEdited, item.editedFileUri));
            }
            return result;
        }
    }
}

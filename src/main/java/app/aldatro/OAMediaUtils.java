package app.aldatro;

import android.content.Context;

import app.plugin.AppSettingsStore;

import com.linecorp.line.common.PickerMediaItem;

/**
 * Opens the viewer of a 360-degree photo that the detail view shows with its media type icon.
 */
public final class OAMediaUtils {
    public static final String SOURCE_MEDIA_PICKER = "media_picker";

    private OAMediaUtils() {
    }

    /** Starts the host's viewer for the item's file; nothing happens without an item or a file. */
    public static void startPlayIntent(Context context, PickerMediaItem item, boolean fromPicker, String source) {
        if (item == null || item.filePath == null) {
            return;
        }
        AppSettingsStore store = MediaUtils.getOrCreate(context, AppSettingsStore.KEY);
        context.startActivity(store.createVrIntent(context, item.filePath));
    }
}

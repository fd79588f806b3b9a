package app.logging;

import app.diagnostics.Logger2;
import com.linecorp.line.common.PickerMediaItem;

/** A debug line of the picker's item store: the message begun by the caller, then the item. */
public final class ItemLogger {
    private ItemLogger() {
    }

    public static void log(PickerMediaItem item, StringBuilder message, String tag) {
        Logger2.debug(tag, message.append(item.describe()).toString());
    }
}

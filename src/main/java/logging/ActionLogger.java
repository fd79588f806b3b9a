package logging;

import com.linecorp.line.common.PickerMediaItem;

import app.diagnostics.Logger2;

/**
 * The picker's action log: the action's message with the item it acts on, as one debug line.
 */
public final class ActionLogger {
    private ActionLogger() {
    }

    public static void logWithItem(PickerMediaItem item, StringBuilder message, String tag) {
        message.append("mediaItem : ").append(item);
        Logger2.debug(tag, message.toString());
    }
}

package aldatro;

import app.plugin.FilterMarker;

/** The picker request a trial user is sent to from the doodle view; it carries no settings. */
public final class MediaPickerParams implements FilterMarker {
}

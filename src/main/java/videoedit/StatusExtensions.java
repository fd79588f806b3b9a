package videoedit;

import gallery.VideoEditData;

/** Helpers on a video's edit data (MediaItem). */
public final class StatusExtensions {
    private StatusExtensions() {
    }

    /** Whether a trim range is set: both points given (-1 is unset). */
    public static boolean hasChanges(VideoEditData videoEditData) {
        return videoEditData.startPointInUs != -1L && videoEditData.endPointInUs != -1L;
    }
}

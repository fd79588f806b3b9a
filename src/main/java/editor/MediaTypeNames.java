package editor;

/** The media type codes of the picker's event log (1 image, 2 video, 3 both, 4 other) under the labels the log's events are named with. */
public final class MediaTypeNames {
    private MediaTypeNames() {
    }

    public static String mediaTypeName(int mediaType) {
        // The labels the app gives media types elsewhere (FocusUtils, MediaDetailFragment's export report).
        switch (mediaType) {
            case 1:
                return "image";
            case 2:
                return "video";
            case 3:
                return "image&video";
            default:
                return "none";
        }
    }
}

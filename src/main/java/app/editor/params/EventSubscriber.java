package app.editor.params;

/**
 * An event the media controller sends to the editor screens: what happened and a value whose
 * meaning depends on the type (the colour dropper's saved image is a Bitmap). The video page's
 * VideoDetailEvents travel on the same channel.
 */
public class EventSubscriber {
    public enum Type {
        COLOR_DROPPER_IMAGE_SAVED,
        /** A VideoDetailEvent: the video page's playback requests and snapshots. */
        VIDEO_DETAIL
    }

    public final Type type;
    public final Object value;

    public EventSubscriber(Type type, Object value) {
        this.type = type;
        this.value = value;
    }
}

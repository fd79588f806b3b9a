package app.editor.params;

/**
 * An event the media controller sends to the editor screens: what happened and a value whose
 * meaning depends on the type (the colour dropper's saved image is a Bitmap).
 */
public final class EventSubscriber {
    public enum Type {
        COLOR_DROPPER_IMAGE_SAVED
    }

    public final Type type;
    public final Object value;

    public EventSubscriber(Type type, Object value) {
        this.type = type;
        this.value = value;
    }
}

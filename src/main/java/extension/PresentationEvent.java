package extension;

/**
 * An event of a presentation shared in the call: its type (a PresentationCode code: 1 start,
 * 2 stop, 3 frame info, 4 start failed), the direction and the data.
 */
public final class PresentationEvent {
    public final int type;
    public final int direction;
    public final Object data;

    public PresentationEvent(int type, int direction, Object data) {
        this.type = type;
        this.direction = direction;
        this.data = data;
    }

    @Override
    public final String toString() {
        return "PresentationEvent[" + type + ", " + direction + ", " + data + "]";
    }
}

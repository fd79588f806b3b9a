package events;

import app.media.picker.PickerConstants;
import c3.ConfigFormatter;

/**
 * A video stream's event: its type, the payload and the direction code of the stream.
 */
final public class VideoEvent {
    public enum Type {
        STREAM_START,
        STREAM_STOP,
        FRAME_INFO,
        UNKNOWN
    }

    public final Type type;
    public final Object payload;
    public final int state;

    public VideoEvent(Type type, Object payload, int state) {
        this.type = type;
        this.payload = payload;
        this.state = state;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("VideoEvent[").append(type).append(", ").append(PickerConstants.directionToString(state)).append(", ");
        return ConfigFormatter.appendAndBuild(builder, payload != null ? payload.toString() : null, "]");
    }
}

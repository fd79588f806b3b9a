/*
 * Event holding a type, a state and a payload. toString names the type and the state through
 * PickerConstants and prints as AudioEvent[type, state, payload], with a null payload handed on as
 * null.
 */
package events;

import app.media.picker.PickerConstants;

import c3.ConfigFormatter;

final public class AudioEvent {
    public final Object payload;
    public final int state;
    public final int type;

    public AudioEvent(int type, Object payload, int state) {
        this.type = type;
        this.payload = payload;
        this.state = state;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AudioEvent[").append(PickerConstants.streamEventName(type)).append(", ").append(PickerConstants.directionToString(state))
                .append(", ");
        return ConfigFormatter.appendAndBuild(builder, payload != null ? payload.toString() : null, "]");
    }


}

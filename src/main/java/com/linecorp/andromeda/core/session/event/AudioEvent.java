package com.linecorp.andromeda.core.session.event;

import com.linecorp.andromeda.core.session.BaseStream;

/**
 * <h1>Audio Event</h1>
 *
 * AudioEvent class contains information related to audio stream.
 */
public class AudioEvent {

    /**
     * fromValue matches on code, so codes must stay unique. If two constants share a code, the one
     * declared first wins.
     */
    public enum AudioEventType {

        STREAM_START(0),
        STREAM_STOP(1),
        STREAM_RESET(2),
        ADJUST_VOLUME(3),
        NO_SRC(4),
        NO_TX(5),
        RAW_PCM(6),
        BANDWIDTH_CHANGE(7);

        public final int code;

        AudioEventType(final int code) {
            this.code = code;
        }

        /**
         * This is a linear search over values(). A code with no match returns null rather than
         * throwing.
         */
        public static AudioEventType fromValue(int type) {
            for (AudioEventType eventType : AudioEventType.values()) {
                if (eventType.code == type) {
                    return eventType;
                }
            }

            return null;
        }
    }

    public final AudioEventType type;
    public final Object data;
    public final BaseStream.Direction subType;

    /**
     * Create AudioEvent object.
     *
     * @param type          Audio Event type
     * @param data          Corresponding data related to data
     * @param subType       Direction of stream REFER: BaseStream.Direction
     */
    public AudioEvent(AudioEventType type, Object data, BaseStream.Direction subType) {
        this.type = type;
        this.data = data;
        this.subType = subType;
    }

    /**
     * Produce human-readable AudioEvent string.
     *
     * Return string object which represent current AudioEvent for debugging.
     *
     * @return  String representation of AudioEvent data
     */
    @Override
    public String toString() {
        // A null data is printed as "null", for example AudioEvent[STREAM_START, X, null].
        return "AudioEvent["
            + type.name() + ", "
            + subType.name() + ", "
            + (data != null ? data.toString():data)
            + "]";
    }
}

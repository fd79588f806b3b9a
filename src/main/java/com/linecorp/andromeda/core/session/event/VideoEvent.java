package com.linecorp.andromeda.core.session.event;

import com.linecorp.andromeda.core.session.BaseStream;

/**
 * <h1>Video Event</h1>
 *
 * VideoEvent class contains information related to video stream.
 */
public class VideoEvent {

    /**
     * Unlike the other event enums, fromValue never returns null. Any code other than 0, 1 and 2
     * maps to UNKNOWN. The constructor argument is ignored, so UNKNOWN's 3 plays no part in
     * lookup.
     */
    public enum VideoEventType {

        STREAM_START(0),
        STREAM_STOP(1),
        FRAME_INFO(2),
        UNKNOWN(3);

        VideoEventType(int value) {
            // empty constructor
        }

        /**
         * Example: fromValue(3), fromValue(7) and fromValue(-1) all return UNKNOWN.
         */
        public static VideoEventType fromValue(int value) {
            switch (value) {
                case 0:
                    return STREAM_START;
                case 1:
                    return STREAM_STOP;
                case 2:
                    return FRAME_INFO;
                default:
                    return UNKNOWN;
            }
        }
    }

    public final VideoEventType type;
    public final Object data;
    public final BaseStream.Direction subType;

    /**
     * Create VideoEvent object.
     *
     * @param type          Video Event type
     * @param data          Corresponding data related to data
     * @param subType       Direction of stream REFER: BaseStream.Direction
     */
    public VideoEvent(VideoEventType type, Object data, BaseStream.Direction subType) {
        this.type = type;
        this.data = data;
        this.subType = subType;
    }

    /**
     * Produce human-readable VideoEvent string.
     *
     * Return string object which represent current VideoEvent for debugging.
     *
     * @return  String representation of VideoEvent data
     */
    @Override
    public String toString() {
        return "VideoEvent["
            + type.name() + ", "
            + subType.name() + ", "
            + (data != null ? data.toString():data)
            + "]";
    }
}

package com.linecorp.andromeda.core.session.event;

/**
 * <h1>Call Event</h1>
 *
 * CallEvent class contains information related to call session.
 */
public class CallEvent extends Event {

    /**
     * Codes follow declaration order from 0 to 12, and fromValue matches on them, so each code
     * must stay unique.
     */
    public enum CallEventType {

        STATE(0),
        MEDIA_STATE(1),
        EXCEPTION(2),
        SERVER_CONNECTION_UNSTABLE(3),
        PEER_VIDEO_SEND_STATE(4),
        PEER_APP_STR_DATA(5),
        PEER_EXCHANGABLE_APP_STR_DATA(6),
        DATA_EXCHANGE_FINISHED(7),
        FIRST_VIDEO_FRAME(8),
        REGISTRAR(9),
        ACC_NET_UNAVAILABLE(10),
        ACC_NET_RECONNECTED(11),
        DATA_CHANNEL_INCOMING(12);


        public final int code;

        CallEventType(final int code) {
            this.code = code;
        }

        /**
         * A code with no match returns null.
         */
        public static CallEventType fromValue(int type) {
            for (CallEventType value : CallEventType.values()) {
                if (value.code == type) {
                    return value;
                }
            }

            return null;
        }
    }

    public final CallEventType type;

    /**
     * Create CallEvent object.
     *
     * @param type          Call Event type
     * @param data          Corresponding data related to data
     */
    public CallEvent(CallEventType type, Object data) {
        super(data);
        this.type = type;
    }

    /**
     * Produce human-readable CallEvent string.
     *
     * Return string object which represent current CallEvent for debugging.
     *
     * @return  String representation of CallEvent data
     */
    @Override
    public String toString() {
        // A null type prints as "Unknown" and a null data prints as "null".
        return "CallEvent["
                + (type != null ? type.name():"Unknown") + ", "
                + (data != null ? data.toString():data)
                + "]";
    }
}

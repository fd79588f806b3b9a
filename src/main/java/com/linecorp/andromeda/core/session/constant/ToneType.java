package com.linecorp.andromeda.core.session.constant;

/**
 * The tone a session's ToneEvent asks for, by the id the engine sends; the same tones as the
 * session's tone configuration.
 */
public enum ToneType {
    TRYING(0),
    UNAVAILABLE(1),
    RING_BACK(2),
    RING(3),
    END(4),
    END_THIS(5);

    public final int code;

    ToneType(int code) {
        this.code = code;
    }

    public static ToneType fromId(int id) {
        for (ToneType type : ToneType.values())
            if (type.code == id)
                return type;

        return null;
    }
}

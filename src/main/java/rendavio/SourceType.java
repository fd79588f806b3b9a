package rendavio;

public enum SourceType {
    CAMERA(0),
    VIRTUAL_DISPLAY(1),
    /**
     * UNKNOWN uses 255, apart from the sequential codes of the others.
     */
    UNKNOWN(255);

    public final int code;

    SourceType(int code) {
        this.code = code;
    }

    /** The type with this code; an unmatched code gives UNKNOWN. */
    public static SourceType fromValue(int code) {
        for (SourceType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}

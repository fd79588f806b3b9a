package extension;

/**
 * An event of a call's data session: its type (a DataSessionType code), a value and the data.
 */
public final class DataSessionEvent {
    public final int type;
    public final int value;
    public final Object data;

    public DataSessionEvent(int type, int value, Object data) {
        this.type = type;
        this.value = value;
        this.data = data;
    }

    @Override
    public final String toString() {
        return "DataSessionEvent[" + type + ", " + value + ", " + data + "]";
    }
}

package extension;

/**
 * An event of a session's extension (a data session, a presentation or a feature share), queued to
 * the session's listener with its data.
 */
public final class ExtensionEvent {
    public enum Type {
        DATA_SESSION,
        PRESENTATION,
        FEATURE_SHARE
    }

    public final Type type;
    public final Object data;

    public ExtensionEvent(Type type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final String toString() {
        return "ExtensionEvent[" + type + ", " + data + "]";
    }
}

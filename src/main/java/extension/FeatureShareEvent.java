package extension;

/**
 * What the peer's feature share sent: data, the microphone state or a result.
 */
public final class FeatureShareEvent {
    public enum Type {
        DATA,
        MIC,
        RESULT
    }

    public final Type type;
    public final Object data;

    public FeatureShareEvent(Type type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final String toString() {
        return "FeatureShareEvent[" + type + ", " + data + "]";
    }
}

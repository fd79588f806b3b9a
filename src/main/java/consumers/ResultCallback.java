package consumers;

/** Called with each value a stream emits. */
public interface ResultCallback {
    void onItemPicked(Object value);
}

package androidx.lifecycle;

/**
 * AndroidX's LiveData Observer under the name the callers use: d is onChanged.
 */
public interface e0_2<T> extends Observer<T> {
    void d(T value);

    @Override
    default void onChanged(T value) {
        d(value);
    }
}

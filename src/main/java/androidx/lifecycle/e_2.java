package androidx.lifecycle;

/**
 * AndroidX's DefaultLifecycleObserver under the name the callers use: d is onCreate, b is onResume.
 */
public interface e_2 extends DefaultLifecycleObserver {
    default void d(LifecycleOwner owner) {
    }

    default void b(LifecycleOwner owner) {
    }

    @Override
    default void onCreate(LifecycleOwner owner) {
        d(owner);
    }

    @Override
    default void onResume(LifecycleOwner owner) {
        b(owner);
    }
}

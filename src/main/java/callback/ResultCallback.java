package callback;

/** RxJava's Consumer as the app's callbacks name it: onResult() takes each value. */
public interface ResultCallback<T> extends kr.b_2<T> {
    void onResult(T value);

    @Override
    default void b(T value) {
        onResult(value);
    }
}

package functions;

/** RxJava's Consumer of errors as the merged callbacks name it: onError() takes each one. */
public interface ActionCallback extends kr.b_2<Object> {
    void onError(Object error);

    @Override
    default void b(Object value) {
        onError(value);
    }
}

package hr;

/** RxJava's Emitter under its merged name: a() emits a value. */
public interface c_2<T> {
    void a(T value);
}

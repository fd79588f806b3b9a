package hr;

/** The emitter handed to a j_2 source: a() emits the one value, c() the error. */
public interface i_2<T> extends c_2<T> {
    void a(T value);

    void c(Throwable error);
}

package hr;

/** The source of a qr.b_2 stream: d() is called with the emitter once subscribed. */
public interface j_2<T> {
    void d(qr.b_2.a_2<T> emitter) throws Throwable;
}

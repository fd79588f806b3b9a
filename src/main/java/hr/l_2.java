package hr;

/** RxJava's Observer under its merged name: b() on subscribe, a() each value, c() on completion. */
public interface l_2<T> {
    void b(ir.b_2 disposable);

    void a(T value);

    void onError(Throwable error);

    void c();
}

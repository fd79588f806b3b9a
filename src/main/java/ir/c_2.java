package ir;

/** RxJava's DisposableContainer under its merged name: a() adds, b() removes and disposes, c() removes. */
public interface c_2 {
    boolean a(b_2 disposable);

    boolean b(b_2 disposable);

    boolean c(b_2 disposable);
}

package mr;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** RxJava's Functions under its merged name: b the empty action, d the missing-error consumer. */
public final class a_2 {
    public static final b_2 b = new b_2();
    public static final f_2 d = new f_2();

    private a_2() {
    }

    public static final class b_2 implements kr.a_2 {
        @Override
        public void run() {
        }
    }

    public static final class f_2 implements kr.b_2<Throwable> {
        @Override
        public void b(Throwable error) {
            RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
        }
    }

    /** A supplier of one value. */
    public static final class e_2<T> implements kr.e_2<T> {
        public final T value;

        public e_2(T value) {
            this.value = value;
        }

        @Override
        public T get() {
            return value;
        }
    }
}

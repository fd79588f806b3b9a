package lr;

import ir.b_2;

/** RxJava's DisposableHelper under its merged name: m() disposes what the field holds. */
public final class a_2 {
    private a_2() {
    }

    public static boolean m(b_2 field) {
        if (field == null || field.l()) {
            return false;
        }
        field.g();
        return true;
    }
}

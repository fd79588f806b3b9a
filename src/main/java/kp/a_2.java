package kp;

import timber.log.Timber;

/**
 * Timber under the name the callers use: a is Timber's Forest; o logs an error with its throwable.
 */
public final class a_2 {
    public static final a_3 a = new a_3();

    private a_2() {
    }

    public static final class a_3 {
        /** e(throwable, message) */
        public void o(Throwable t, String message) {
            Timber.e(t, message);
        }
    }
}

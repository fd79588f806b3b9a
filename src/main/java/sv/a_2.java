package sv;

import timber.log.Timber;

/**
 * Timber under the name the callers use: a is Timber's Forest, whose log calls the callers name by
 * level (b, e, h debug and info; c error; i warning; a, d, j with a throwable).
 */
public final class a_2 {
    public static final a_3 a = new a_3();

    private a_2() {
    }

    public static final class a_3 {
        /** e(throwable, message) */
        public void a(Throwable t, String message) {
            Timber.e(t, message);
        }

        /** d(message) */
        public void b(String message) {
            Timber.d(message);
        }

        /** e(message) */
        public void c(String message) {
            Timber.e(message);
        }

        /** w(throwable, message) */
        public void d(Throwable t, String message) {
            Timber.w(t, message);
        }

        /** i(message) */
        public void e(String message) {
            Timber.i(message);
        }

        /** i(message) */
        public void h(String message) {
            Timber.i(message);
        }

        /** w(message) */
        public void i(String message) {
            Timber.w(message);
        }

        /** e(throwable, message) */
        public void j(Throwable t, String message) {
            Timber.e(t, message);
        }
    }
}

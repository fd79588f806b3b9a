package a3;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * androidx ContextCompat under the name the callers use: a is its lock object, a(...) its
 * checkSelfPermission, b_2 its API 23 helpers (a getColor, b getSystemService).
 */
public final class a_2 {
    public static final Object a = new Object();

    private a_2() {
    }

    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static final class b_2 {
        private b_2() {
        }

        public static int a(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }

        public static <T> T b(Context context, Class<T> serviceClass) {
            return ContextCompat.getSystemService(context, serviceClass);
        }
    }
}

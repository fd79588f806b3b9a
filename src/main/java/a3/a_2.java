package a3;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat under the name the callers use.
 */
public final class a_2 {
    private a_2() {
    }

    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static final class b_2 {
        private b_2() {
        }

        /** getColor */
        public static int a(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }

        /** getSystemService */
        public static <T> T b(Context context, Class<T> serviceClass) {
            return ContextCompat.getSystemService(context, serviceClass);
        }
    }
}

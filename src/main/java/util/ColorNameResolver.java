package util;

import android.content.Context;
import android.widget.Toast;

/** Shows short messages to the user. */
public final class ColorNameResolver {
    private ColorNameResolver() {
    }

    /** Shows the string resource as a short toast. */
    public static void showMessage(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** Shows the text as a short toast. */
    public static void showMessage(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showMessage(context, resId);
    }
}

package app.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the picker and the editor (saved, failed, unsupported file), from a string
 * resource or a text.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

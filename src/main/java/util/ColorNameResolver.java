package util;

import android.content.Context;

import app.ui.ToastUtils;

/** Shows short messages to the user, through the app's toasts (ToastUtils). */
public final class ColorNameResolver {
    private ColorNameResolver() {
    }

    /** Shows the string resource as a short toast. */
    public static void showMessage(Context context, int resId) {
        ToastUtils.show(context, resId);
    }

    /** Shows the text as a short toast. */
    public static void showMessage(Context context, CharSequence text) {
        ToastUtils.show(context, text);
    }

    public static void showToast(Context context, int resId) {
        showMessage(context, resId);
    }
}

package app.ui.util;

import android.content.Context;

/** Sizes from a context's display metrics. */
public final class UiContextKt {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

/*
 * Reads the display's pixel width and height from the context's resources and reports them to the
 * listener as (width, height). The constructor runs updateSize once, so the listener can fire
 * during construction. Later calls to updateSize fire it only when both sides are non-zero and at
 * least one differs from the previous reading.
 */
package app.display;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ScreenSizeTracker {
    public int width;
    public int height;
    public final Context context;
    public final Function2<Integer, Integer, Unit> listener;

    public ScreenSizeTracker(Context context, Function2<Integer, Integer, Unit> listener) {
        this.context = context;
        this.listener = listener;
        updateSize();
    }

    /**
     * A missing context, resources or metrics gives 0 for that side, which holds back the
     * callback. Example: a first reading of 1080x1920 against the initial 0x0 notifies; a rotation
     * to 1920x1080 notifies again; a repeat of 1920x1080 does not.
     */
    public final void updateSize() {
        int oldWidth = this.width;
        int oldHeight = this.height;
        int i = 0;
        Resources resources;
        DisplayMetrics displayMetrics;
        int widthPixels;
        if (this.context != null && (resources = this.context.getResources()) != null
                && (displayMetrics = resources.getDisplayMetrics()) != null) {
            widthPixels = displayMetrics.widthPixels;
        } else {
            widthPixels = 0;
        }
        this.width = widthPixels;
        if (this.context != null) {
            Resources heightResources = this.context.getResources();
            if (heightResources != null) {
                DisplayMetrics heightMetrics = heightResources.getDisplayMetrics();
                if (heightMetrics != null) {
                    i = heightMetrics.heightPixels;
                }
            }
        }
        this.height = i;
        // Notify only when both sizes are known and one of them changed
        if (this.width != 0 && i != 0 && (oldWidth != this.width || oldHeight != i)) {
            Integer newWidth = this.width;
            Integer newHeight = this.height;
            this.listener.invoke(newWidth, newHeight);
        }
    }
}

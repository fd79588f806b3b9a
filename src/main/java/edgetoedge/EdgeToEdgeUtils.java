package edgetoedge;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function2;

/** Applies window insets to a view drawn edge to edge, by the device's navigation mode. */
public final class EdgeToEdgeUtils {
    /** No base padding: the insets alone pad the view. */
    public static final InsetsUtils.Padding DEFAULT_SOURCE = new InsetsUtils.Padding(0, 0, 0, 0);

    private EdgeToEdgeUtils() {
    }

    public enum NavigationMode {
        ONLY_FOR_GESTURE_NAVIGATION
    }

    /** Whether the device navigates the way the mode asks: by gestures (the system's interaction mode 2). */
    public static boolean matchesNavigationMode(NavigationMode mode, Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_navBarInteractionMode", "integer", "android");
        return id != 0 && resources.getInteger(id) == 2;
    }

    /** Hands each window insets the view receives to the listener, which pads the view, and asks for them now. */
    public static void applyInsets(Window window, View view, Function2<? super View, ? super WindowInsetsCompat, ?> listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            listener.invoke(v, insets);
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }
}

package edgetoedge;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import app.function.Function1;

/** Lays a window out edge to edge with a config: behind the bars in the config's colours, its content padded by the insets. */
public final class EdgeToEdge {
    public enum Mode {
        ONLY_FOR_GESTURE_NAVIGATION
    }

    private EdgeToEdge() {
    }

    /**
     * The bars take the config's colours (transparent where it names none). The content is padded by the status
     * bar inset unless the config draws behind it, by the navigation bar inset only when the device navigates the
     * way the mode asks, and by the keyboard's when includeIme is set. The callback is told whether the navigation
     * bar inset is applied.
     */
    public static void setup(Window window, EdgeToEdgeConfig config, Mode mode, boolean includeIme, Function1 callback) {
        View content = window.findViewById(android.R.id.content);
        boolean navigation = EdgeToEdgeUtils.matchesNavigationMode(
                EdgeToEdgeUtils.NavigationMode.valueOf(mode.name()), window.getContext());
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(colorOf(window.getContext(), config.statusBarColor));
        window.setNavigationBarColor(colorOf(window.getContext(), config.navigationBarColor));
        EdgeToEdgeUtils.applyInsets(window, content, new InsetsPaddingListener(
                EdgeToEdgeUtils.DEFAULT_SOURCE, !config.drawBehind, navigation, includeIme, false));
        callback.invoke(navigation);
    }

    /** The same, telling a Kotlin callback. */
    public static void setup(Window window, EdgeToEdgeConfig config, Mode mode, boolean includeIme, kotlin.jvm.functions.Function1 callback) {
        setup(window, config, mode, includeIme, (Function1) callback::invoke);
    }

    private static int colorOf(Context context, BarColor color) {
        return color instanceof BarColor.ColorResource ? ContextCompat.getColor(context, ((BarColor.ColorResource) color).colorResId) : Color.TRANSPARENT;
    }
}

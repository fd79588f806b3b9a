/*
 * Immutable window layout settings: whether to go fullscreen, whether to draw behind the bars,
 * whether to consume the IME inset, and which BarColor to use for each bar. The mask constructor
 * derives consumeIme and the default colours from bits, and the static presets are built through
 * it.
 */
package edgetoedge;

import com.linecorp.line.FeatureFlag;
import com.linecorp.lorlevik.R;

import kotlin.jvm.internal.Intrinsics;

final public class EdgeToEdgeConfig {
    public final boolean fullscreen;
    public final boolean drawBehind;
    public final boolean consumeIme;
    public final BarColor statusBarColor;
    public final BarColor navigationBarColor;

    final public static EdgeToEdgeConfig DEFAULT;
    final public static EdgeToEdgeConfig IMAGE_BACKGROUND;

    static {
        // Mask 28 is 4 + 8 + 0x10, so consumeIme is true and both bars get BarColor.DEFAULT; the
        // null colours are never stored.
        DEFAULT = new EdgeToEdgeConfig(false, false, null, null, 28);
        if (FeatureFlag.FEATURE_EDGE_TO_EDGE_MODIFY_PREDEFINED_OVERLAP_TYPE) {
            new EdgeToEdgeConfig(false, false, new BarColor.ColorResource(R.color.statusbarBackground), new BarColor.ColorResource(R.color.primaryBackground), 4);
        } else {
            new EdgeToEdgeConfig(false, false, null, new BarColor.ColorResource(R.color.linewhite), 12);
        }
        // Uses the same mask as DEFAULT, but with drawBehind set.
        IMAGE_BACKGROUND = new EdgeToEdgeConfig(false, true, null, null, 28);
        new EdgeToEdgeConfig(true, true, null, null, 28);
    }

    public EdgeToEdgeConfig(boolean fullscreen, boolean drawBehind, boolean consumeIme, BarColor statusBarColor, BarColor navigationBarColor) {
        super();
        // Neither colour may be null, so the mask constructor can take a null colour only when its
        // bit replaces it.
        Intrinsics.checkNotNullParameter(statusBarColor, "statusBarColor");
        Intrinsics.checkNotNullParameter(navigationBarColor, "navigationBarColor");
        this.fullscreen = fullscreen;
        this.drawBehind = drawBehind;
        this.consumeIme = consumeIme;
        this.statusBarColor = statusBarColor;
        this.navigationBarColor = navigationBarColor;

    }

    // Mask bits: 4 sets consumeIme, 8 and 0x10 replace the status and navigation bar colours with the default.
    public EdgeToEdgeConfig(boolean fullscreen, boolean drawBehind, BarColor.ColorResource statusBarColor, BarColor.ColorResource navigationBarColor, int mask) {
        // With mask 12, consumeIme is true, the status bar gets the default, and the navigation
        // colour passes through unchanged.
        this(fullscreen, drawBehind, (mask & 4) != 0, (mask & 8) != 0 ? BarColor.DEFAULT : statusBarColor, (mask & 0x10) != 0 ? BarColor.DEFAULT : navigationBarColor);

    }

    public final boolean isDrawBehind() {
        return this.drawBehind;
    }

    public final boolean fullscreen() {
        return this.fullscreen;
    }
}

package insets;

import android.graphics.Insets;

/** The window insets a view was given. */
public final class WindowInsetState {
    public final Insets insets;

    public WindowInsetState(Insets insets) {
        this.insets = insets;
    }
}

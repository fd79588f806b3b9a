package insets;

import android.view.View;

/** Told of the insets a view is given; returns the insets to pass on. */
public interface InsetsListener {
    WindowInsetState onApplyWindowInsets(View view, WindowInsetState insets);
}

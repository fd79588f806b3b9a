/*
 * Vertical LinearLayout that sets its own layout params to fill its parent in both directions, so
 * callers can add it without supplying params.
 */
package app.ui.sticker;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class MatchParentVerticalLayout extends LinearLayout {
    public MatchParentVerticalLayout(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
    }
}

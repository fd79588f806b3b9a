package app.ui.sticker;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class MatchParentVerticalLayout extends LinearLayout {
    public MatchParentVerticalLayout(Context context) {
        super(context);
        // -1 is MATCH_PARENT for width and height. Orientation 1 is VERTICAL.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        setOrientation(1);
    }
}

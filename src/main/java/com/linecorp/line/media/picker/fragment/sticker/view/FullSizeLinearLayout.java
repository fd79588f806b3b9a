/*
 * Vertical LinearLayout that sets its own layout params to fill its parent in both directions, so
 * callers need not supply them.
 */
package com.linecorp.line.media.picker.fragment.sticker.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FullSizeLinearLayout extends LinearLayout {
    public FullSizeLinearLayout(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
    }
}

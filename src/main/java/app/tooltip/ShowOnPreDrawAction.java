/*
 * Callback run once before a draw. It reads the TooltipHandler held by the reference and, if one
 * is present, updates it against the anchor view. It returns true in both cases, so a missing
 * handler is skipped without changing the result.
 */
package app.tooltip;

import android.view.View;
import android.widget.RelativeLayout;

import at.l_2;

import kotlin.jvm.internal.Intrinsics;
import bt.o_2;

import s5.k_2;

public final class ShowOnPreDrawAction extends o_2 implements l_2 {

    public final k_2 tooltipRef;

    public final View anchor;

    public ShowOnPreDrawAction(k_2 tooltipRef, RelativeLayout anchor) {
        super(1);
        this.tooltipRef = tooltipRef;
        this.anchor = anchor;
    }

    @Override
    public final Object c(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "$this$doOnPreDrawOnceWithResult");
        TooltipHandler tooltip = (TooltipHandler) this.tooltipRef.X;
        if (tooltip != null) {
            Tooltip.update(tooltip, this.anchor, 0);
        }
        return Boolean.TRUE;
    }
}

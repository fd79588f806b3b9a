package app.avatar;

import app.tooltip.TooltipHandler;

/**
 * What the detail view's send button keeps for an avatar caller: the tooltip shown on it once it is
 * drawn (X, as the pre-draw action reads it) and the pending work to cancel when the view is hidden.
 */
public final class AvatarDecor extends s5.k_2 {
    public final int kind;
    public Object value;

    public AvatarDecor(int kind) {
        this.kind = kind;
    }

    public TooltipHandler getTooltip() {
        return (TooltipHandler) X;
    }

    public void setTooltip(TooltipHandler tooltip) {
        X = tooltip;
    }
}

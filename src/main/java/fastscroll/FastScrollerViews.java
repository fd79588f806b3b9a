/*
 * ViewProvider subclass holding the bubble and handle views that its animators target.
 */
package fastscroll;

import android.view.View;

public final class FastScrollerViews extends ViewProvider {
    public View bubbleView;
    public View handleView;
}

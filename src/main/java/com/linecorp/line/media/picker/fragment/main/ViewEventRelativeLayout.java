/*
 * RelativeLayout that closes the MediaHeaderController's submenu when the layout itself stops
 * being visible while that submenu is open.
 */
package com.linecorp.line.media.picker.fragment.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ViewEventRelativeLayout extends RelativeLayout
{
    public OnViewEventListener viewEventListener;
    
    public ViewEventRelativeLayout(final Context context, final AttributeSet set) {
        super(context, set);
    }
    
    public final void onVisibilityChanged(final View view, final int n) {
        super.onVisibilityChanged(view, n);
        if (this.viewEventListener != null) {
            // The listener must be a MediaHeaderController. The interface's default method is
            // never called here.
            final MediaHeaderController controller = (MediaHeaderController)this.viewEventListener;
            // Requires the changed view to be this layout itself, since this callback also fires
            // for ancestors. A non-zero n means INVISIBLE or GONE.
            if (view == controller.layout && controller.submenuOpen && n != 0) {
                controller.closeSubmenu();
            }
        }
    }
    
    public void setOnViewEventListener(final OnViewEventListener viewEventListener) {
        this.viewEventListener = viewEventListener;
    }
    
    public interface OnViewEventListener
    {
        default void onViewVisibilityChanged(final View view, final int visibility) {
        }
    }

}

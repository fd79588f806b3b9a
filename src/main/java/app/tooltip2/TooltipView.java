/*
 * Builds a tooltip popup from layout resId with text textId and wires it to a TooltipController2
 * made from prefKey. emphasizeTooltipAnchor does three jobs: it makes the whole view the click
 * target, turns on outside touch, and becomes the controller's dismissOnLeave. Clicking the target
 * runs ClickHandler type 0, which hides and dismisses the popup. When the context is a
 * LifecycleOwner, onDestroy closes the popup without running the DismissListener.
 */
package app.tooltip2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import prefs.EditPrefKey;

import com.linecorp.lorlevik.R;

public final class TooltipView implements DefaultLifecycleObserver {

    public final PopupWindow window;

    public final TooltipController2 controller;

    // Create view
    public TooltipView(Context context, EditPrefKey prefKey, boolean emphasizeTooltipAnchor, int resId, int textId, int maxTooltipWidth, int tooltipAnchorId) {
        View view = LayoutInflater.from(context).inflate(resId, null);
        Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(to\u2026youtRes, null /* root */)");
        // -2 is WRAP_CONTENT, so the popup sizes itself to the inflated layout.
        this.window = new PopupWindow(view, -2, -2);
        TextView contentLayout = (TextView) view.findViewById(R.id.tooltip_content);
        contentLayout.setText(textId);
        // A width of 0 or less leaves the text view's own maximum width in place.
        if (maxTooltipWidth > 0) {
            contentLayout.setMaxWidth(maxTooltipWidth);
        }
        Intrinsics.checkNotNullExpressionValue(contentLayout, "contentLayout.findViewBy\u2026maxTooltipWidth\n        }");
        ImageView arrow = (ImageView) view.findViewById(R.id.tooltip_arrow);
        this.controller = new TooltipController2(this.window, prefKey, emphasizeTooltipAnchor);
        // A context that is not a LifecycleOwner gets no observer, so nothing closes the popup on
        // destroy.
        LifecycleOwner lifecycleOwner = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        }
        // Without emphasis, the view with tooltipAnchorId takes clicks; if no such view exists,
        // the content text does.
        View anchor = emphasizeTooltipAnchor ? view : view.findViewById(tooltipAnchorId);
        if (anchor == null) {
            anchor = contentLayout;
        }
        anchor.setOnClickListener(new ClickHandler(0, this));
        // A background is needed for outside touches to reach the popup, and colour 0 keeps it
        // transparent.
        this.window.setBackgroundDrawable(new ColorDrawable(0));
        this.window.setOnDismissListener(new DismissListener(this.controller));
        this.window.setOutsideTouchable(emphasizeTooltipAnchor);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        PopupWindow popupWindow = this.window;
        // The listener is removed first so this dismissal neither calls hide() nor disposes the
        // controller's listeners.
        popupWindow.setOnDismissListener(null);
        popupWindow.dismiss();
    }
}

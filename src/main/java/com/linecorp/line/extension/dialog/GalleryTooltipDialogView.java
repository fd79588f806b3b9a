/*
 * Builds a tooltip popup from an inflated layout, fills in its text and optional maximum width,
 * and hands the PopupWindow to a TooltipController. When the context is a LifecycleOwner, the view
 * observes that lifecycle so the popup is dismissed when the host is destroyed. The
 * outsideTouchable flag decides both whether outside touches dismiss the popup and which view
 * receives the click listener.
 */
package com.linecorp.line.extension.dialog;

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

import app.gallery.tooltip.TooltipClickListener;
import app.gallery.tooltip.TooltipController;
import app.gallery.tooltip.TooltipDismissListener;

import com.linecorp.lorlevik.R;

import preference.ChatPreferenceFlag;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryTooltipDialogView implements DefaultLifecycleObserver {
    public final PopupWindow popupWindow;
    public final TooltipController tooltipController;

    /**
     * The layout must contain a TextView with id tooltip_content and an ImageView with id
     * tooltip_arrow, or the casts fail; a maxTooltipWidth of zero or less leaves the text width
     * unbounded.
     */
    public GalleryTooltipDialogView(final Context context, final ChatPreferenceFlag chatPreferenceFlag, final boolean outsideTouchable, final int layoutRes, final int textRes, final int maxTooltipWidth, final int clickableViewId) {
        super();
        final View rootView = LayoutInflater.from(context).inflate(layoutRes, null);
        Intrinsics.checkNotNullExpressionValue(rootView, "from(context).inflate(to\u2026youtRes, null /* root */)");
        // Both sizes are -2, which is WRAP_CONTENT, so the popup takes the measured size of the
        // inflated layout.
        this.popupWindow = new PopupWindow(rootView, -2, -2);
        final View contentView = rootView.findViewById(R.id.tooltip_content);
        final TextView textView = (TextView) contentView;
        textView.setText(textRes);
        if (maxTooltipWidth > 0) {
            textView.setMaxWidth(maxTooltipWidth);
        }

        Intrinsics.checkNotNullExpressionValue(contentView, "contentLayout.findViewBy\u2026maxTooltipWidth\n        }");
        final TextView contentTextView = (TextView) contentView;
        final ImageView arrowView = (ImageView) rootView.findViewById(R.id.tooltip_arrow);

        tooltipController = new TooltipController(popupWindow, chatPreferenceFlag, outsideTouchable);
        LifecycleOwner lifecycleOwner;

        // Any other context registers no observer, so onDestroy is never reached through a
        // lifecycle and the popup stays until dismissed elsewhere.
        if (context instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) context;
        } else {
            lifecycleOwner = null;
        }

        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        }

        // When touches outside do not dismiss, only the given view (or the text) is clickable
        View clickTarget = rootView;
        if (!outsideTouchable) {
            // clickableViewId is only looked up here, so it is ignored when outsideTouchable is
            // true and the whole root takes clicks.
            clickTarget = rootView.findViewById(clickableViewId);

            if (clickTarget == null) {
                // An id that is missing from the layout falls back to the tooltip text.
                clickTarget = contentTextView;
            }
        }
        clickTarget.setOnClickListener(new TooltipClickListener(0, this));
        // Colour 0 is fully transparent, so only the inflated layout is visible around the
        // tooltip.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new TooltipDismissListener(tooltipController));
        popupWindow.setOutsideTouchable(outsideTouchable);
    }

    @Override
    public final void onDestroy(final LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        final PopupWindow window = this.popupWindow;
        // The dismiss listener is cleared first so this teardown dismiss does not reach the
        // TooltipController through TooltipDismissListener.
        window.setOnDismissListener(null);
        window.dismiss();
    }

}

/*
 * Tooltip layout whose setters forward text sizing, wrapping and alignment to its inner TextView.
 * fadeOut() fades the tooltip from opaque to transparent over 180 ms and then hides it. If an
 * event listener is set, it also hides that listener's view, removes its touch-detect view from
 * the selected-items box's base view and clears the box's tooltip reference.
 */
package com.linecorp.line.media.picker.fragment.contents;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.linecorp.lorlevik.R;

import app.gallery.folder.SelectedItemsBox;
import tooltip.TooltipDismissHolder;

public class MediaPickerTooltipView extends RelativeLayout {

    public final TextView textView;
    public View arrowView;

    public interface TooltipEventListener {
    }

    public TooltipEventListener eventListener;

    public AlphaAnimation fadeOutAnimation;
    public View touchDetectView;

    public MediaPickerTooltipView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View.inflate(context, R.layout.media_picker_tooltip, this);

        textView = findViewById(R.id.media_picker_tooltip_textview);
    }

    public void setTextEllipsize(@NonNull TextUtils.TruncateAt where) {
        textView.setEllipsize(where);
    }

    public void setTextMaxWidth(int maxPixels) {
        textView.setMaxWidth(maxPixels);
    }

    public void setTextMaxLines(int maxlines) {
        textView.setMaxLines(maxlines);
    }

    /**
     * Setting the params back, rather than only changing the width, makes the TextView request a
     * new layout.
     */
    public void setContentTextViewWidth(int pixel) {
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        params.width = pixel;
        textView.setLayoutParams(params);
    }

    public void setTextGravity(int gravity) {
        textView.setGravity(gravity);
    }

    public void setOnEventListener(@NonNull TooltipEventListener listener) {
        eventListener = listener;
    }

    public final void fadeOut() {
        // Cancels a fade that is already running, so a second call restarts from full opacity.
        clearAnimation();

        // The animation and its end listener are built on the first call and reused afterwards.
        if (fadeOutAnimation == null) {
            AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeOutAnimation.setDuration(180);
            fadeOutAnimation.setInterpolator(new AccelerateInterpolator(1f));
            // Keeps the tooltip transparent after the fade until onAnimationEnd clears the
            // animation and hides the view.
            fadeOutAnimation.setFillAfter(true);
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    clearAnimation();
                    setVisibility(View.GONE);

                    TooltipEventListener listener = eventListener;
                    if (listener != null) {
                        // Any listener passed to setOnEventListener must be a
                        // TooltipDismissHolder, or this cast throws when a fade ends.
                        TooltipDismissHolder holder = (TooltipDismissHolder) listener;
                        View tooltipView = holder.view;
                        SelectedItemsBox selectedItemsBox = holder.selectedItemsBox;
                        View touchDetectView = holder.touchDetectView;
                        tooltipView.setVisibility(View.GONE);
                        // Removing the touch-detect view and clearing the box's reference detaches
                        // the tooltip from the selected-items box.
                        selectedItemsBox.pickerBaseView.removeView(touchDetectView);
                        selectedItemsBox.tooltipView = null;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            this.fadeOutAnimation = fadeOutAnimation;
        }

        startAnimation(fadeOutAnimation);
    }
}

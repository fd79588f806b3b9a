/*
 * Builds a message view from a string resource that fills a LinearLayout parent and centers its
 * text. The text is 14sp, drawn in the empty-message color at 0.6 alpha. The view starts hidden
 * until the caller shows it.
 */
package com.linecorp.line.media.picker.fragment.sticker.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.linecorp.line.media.ColorRes;
import com.linecorp.line.media.DimenRes;

public final class CenteredTextView extends AppCompatTextView {
    public CenteredTextView(Context context, int messageResId) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only bottom padding is applied, so the centered text sits slightly above the true
        // middle.
        setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(DimenRes.empty_message_bottom_padding));
        setGravity(Gravity.CENTER);
        setText(messageResId);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        setTextColor(ContextCompat.getColor(context, ColorRes.empty_message_text));
        setAlpha(0.6f);
        // The view starts hidden until the caller shows it.
        setVisibility(View.GONE);
    }
}

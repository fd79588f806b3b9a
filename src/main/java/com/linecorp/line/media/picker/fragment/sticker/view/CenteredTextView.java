package com.linecorp.line.media.picker.fragment.sticker.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.linecorp.line.media.ColorRes;
import com.linecorp.line.media.DimenRes;

public final class CenteredTextView extends AppCompatTextView {
    public CenteredTextView(Context context, int messageResId) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // Only the bottom is padded, which shifts the centred text upward.
        setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(DimenRes.empty_message_bottom_padding));
        // 17 is Gravity.CENTER.
        setGravity(17);
        setText(messageResId);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is 14sp.
        setTextSize(2, 14.0f);
        setTextColor(ContextCompat.getColor(context, ColorRes.empty_message_text));
        setAlpha(0.6f);
        // The view starts hidden until the caller shows it.
        setVisibility(View.GONE);
    }
}

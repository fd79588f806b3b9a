/*
 * Bottom bar with two image buttons, mosaic and blur, inflated from a layout into this
 * ConstraintLayout. Callers pass a Kotlin callback for each button and call selectEffect to mark
 * which effect is active.
 */
package com.linecorp.line.media.picker.fragment.detail.valrarel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import clicks.DelegatingClickListener;
import com.linecorp.line.media.editor.decoration.EffectType2;
import media.picker.listeners.IndexedClickListener;

import com.linecorp.lorlevik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValraRelBottomView extends ConstraintLayout {
    public static final int DEFAULT_STATE = 0;
    public final ImageView mosaicButton;
    public final ImageView blurButton;

    public ValraRelBottomView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflating with this view as root attaches the layout's views as children, so the two
        // buttons can be looked up directly below.
        View.inflate(context, R.layout.media_masking_effect_bottom_view, this);
        View mosaicView = this.findViewById(R.id.media_effect_mosaic_button);
        mosaicButton = (ImageView) mosaicView;
        View blurView = this.findViewById(R.id.media_effect_blur_button);
        blurButton = (ImageView) blurView;
    }

    public final Function0<Unit> getOnBlurClicked() {
        return null;
    }

    public final void setOnBlurClicked(Function0<Unit> value) {
        // The callback is wrapped in a click listener, and setting it again replaces the button's
        // previous listener.
        blurButton.setOnClickListener(new DelegatingClickListener(0, value));
    }

    public final Function0<Unit> getOnMosaicClicked() {
        return null;
    }

    public final void setOnMosaicClicked(Function0<Unit> value) {
        mosaicButton.setOnClickListener(new IndexedClickListener(value, 1));
    }

    public final void selectEffect(EffectType2 type) {
        // At most one button is shown as selected. Any type other than MOSAIC or BLUR clears both.
        boolean mosaicSelected = type == EffectType2.MOSAIC;
        mosaicButton.setSelected(mosaicSelected);
        boolean blurSelected = type == EffectType2.BLUR;
        blurButton.setSelected(blurSelected);
    }
}

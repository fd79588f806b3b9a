/*
 * Colour picker icon that shows a black picker drawable in a centred child ImageView, and a white
 * variant once setSelectedColor has been called. setBrushColor stores the colour and invalidates
 * the view. onDraw then applies a colour filter built from that colour to the black picker
 * drawable, which the child draws afterwards in the same pass.
 */
package com.linecorp.line.media.picker.fragment.doodle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import graphics.ColorFilters;

import com.linecorp.lorlevik.R;

public final class ColorPickerIconView extends RelativeLayout {
    public int brushColor;
    public final Drawable blackPickerDrawable;
    public final Drawable whitePickerDrawable;

    public ColorPickerIconView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.blackPickerDrawable = ContextCompat.getDrawable(context, R.drawable.gallery_doodle_img_bpicker);
        this.whitePickerDrawable = ContextCompat.getDrawable(context, R.drawable.gallery_doodle_img_wpicker);
        ImageView imgView = new ImageView(context);
        imgView.setBackground(this.blackPickerDrawable);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT.
        layoutParams.addRule(13);
        imgView.setLayoutParams(layoutParams);
        this.addView(imgView);
    }

    public final int getBrushColor() {
        return this.brushColor;
    }

    public final void setBrushColor(int value) {
        this.brushColor = value;
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = this.blackPickerDrawable;
        if (drawable != null) {
            // Only the black drawable gets the filter; the white drawable is never tinted here.
            drawable.setColorFilter(ColorFilters.create(this.brushColor));
        }

    }

    /**
     * Each call makes the white drawable this view's background and adds one more centred
     * ImageView on top of the existing children. The new child shows the white drawable when
     * isSelected is true and the black one otherwise. Earlier children are never removed, so
     * repeated calls stack views.
     */
    public final void setSelectedColor(boolean isSelected) {
        Drawable bgDrawable = this.whitePickerDrawable;
        this.setBackground(bgDrawable);
        Drawable pickerDrawable = !isSelected ? this.blackPickerDrawable : bgDrawable;

        ImageView imgView = new ImageView(this.getContext());
        imgView.setImageDrawable(pickerDrawable);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(13);
        imgView.setLayoutParams(layoutParams);
        this.addView(imgView);
    }
}

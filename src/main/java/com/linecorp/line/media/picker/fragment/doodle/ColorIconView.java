/*
 * Round palette icon whose inner colour follows the current brush colour. A centred child
 * ImageView shows the palette drawable as its background with a shadow image on top. Setting
 * brushColor invalidates the view, and the next onDraw tints the palette drawable before the child
 * draws it.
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

public final class ColorIconView extends RelativeLayout {
    public int brushColor;
    public final Drawable paletteDrawable;

    public ColorIconView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Drawable bgDrawable = ContextCompat.getDrawable(context, R.drawable.gallery_doodle_img_palette_bg);
        Drawable shadowDrawable = ContextCompat.getDrawable(context, R.drawable.gallery_doodle_img_palette_shadow);
        this.paletteDrawable = ContextCompat.getDrawable(context, R.drawable.gallery_doodle_img_palette);
        // A non-null background also stops the layout from skipping its own onDraw, which is where
        // the tint is applied.
        this.setBackground(bgDrawable);
        ImageView imgView = new ImageView(context);
        imgView.setBackground(this.paletteDrawable);
        imgView.setImageDrawable(shadowDrawable);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT, which centres the child in this layout.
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
        Drawable drawable = this.paletteDrawable;
        if (drawable != null) {
            // View.draw runs onDraw before it draws the children. The filter set here therefore
            // already applies when the child ImageView draws the palette in the same frame.
            drawable.setColorFilter(ColorFilters.create(this.brushColor));
        }

    }
}

/*
 * Shows an image with marker views that are moved to given points and tinted with a given colour.
 * show() sets the drawable and listener, makes the view visible, wraps the image in a new
 * ImageViewTouchHelper fed by touchListener and posts a TaskRunner. reset() undoes this and hides
 * everything. A size change restores the helper's initial matrix and posts again, so show() must
 * have run first.
 */
package com.linecorp.line.media.picker.fragment.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.media.colorpicker.ColorPickerTouchListener;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.core.TaskRunner;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.lorlevik.R;

import media.picker.listeners.ImageViewTouchHelper;
import viewmodel2.IntegerViewModel;

@SuppressLint("ClickableViewAccessibility")
public final class MediaColorPickerView extends RelativeLayout {
    @ColorInt
    public static final int DEFAULT_VALUE = Color.TRANSPARENT;

    public final ImageView backgroundView;
    public final ColorPickerTouchListener touchListener = new ColorPickerTouchListener(this);

    public final ImageView spotView;
    public final ImageView spotBackgroundView;
    public final ImageView expandSpotView;
    public final ImageView expandSpotBackgroundView;
    @Nullable
    public Integer selectedColor;

    public final RelativeLayout backgroundLayout;
    /**
     * Null until the first show(). reset() keeps the old helper, but onSizeChanged throws while
     * this is still null.
     */
    @Nullable
    public ImageViewTouchHelper imageViewTouchHelper;

    public interface OnColorChangedListener {
        void onColorChanged(int currentColor);
    }

    @Nullable
    public OnColorChangedListener colorListener;
    public IntegerViewModel gestureHelper;

    public MediaColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view must come first, since every findViewById below searches the
        // inflated children.
        inflate(getContext(), R.layout.media_color_picker_layout, this);

        this.backgroundLayout = findViewById(R.id.background_layout);

        backgroundView = findViewById(R.id.color_picker_background_view);
        spotView = findViewById(R.id.color_picker_spot_view);
        spotBackgroundView = findViewById(R.id.color_picker_spot_bg_view);
        expandSpotView = findViewById(R.id.color_picker_expand_spot_view);
        expandSpotBackgroundView = findViewById(R.id.color_picker_expand_spot_bg_view);
    }

    public final void reset() {
        colorListener = null;

        ImageViewTouchHelper helper = this.imageViewTouchHelper;
        if (helper != null) {
            // Reset the touch matrix and restore the initial image matrix
            helper.currentMatrix.set(new Matrix());
            // The listener is told of the restored matrix so it stays in step. When no initial
            // matrix was recorded, only the touch matrix is cleared.
            Matrix initialMatrix = helper.initialMatrix;
            if (initialMatrix != null) {
                helper.imageView.setImageMatrix(initialMatrix);
                helper.listener.onMatrixChanged(initialMatrix);
            }
        }
        // With FIT_CENTER the ImageView computes its own matrix, so any leftover image matrix
        // stops driving the drawing.
        backgroundView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        backgroundView.setImageDrawable(null);
        backgroundView.setClickable(false);

        this.selectedColor = null;
        spotView.setVisibility(GONE);
        spotBackgroundView.setVisibility(GONE);
        expandSpotView.setVisibility(GONE);
        expandSpotBackgroundView.setVisibility(GONE);

        setVisibility(GONE);
    }

    /**
     * Places the enlarged marker pair 40dp left of and 123dp above the point and tints only the
     * background copy, leaving visibility alone. Example at density 2 with x=300, y=500: X = 300 −
     * 40·2 = 220 and Y = 500 − (40+83)·2 = 254.
     */
    public final void showExpandSpot(float x, float y, int color) {
        // TODO Should be dynamically?
        float chipSize = 40.f;
        float margin = 83.f;
        float currentChipX = x - chipSize * getContext().getResources().getDisplayMetrics().density;
        float currentChipY = y - (chipSize + margin) * getContext().getResources().getDisplayMetrics().density;

        expandSpotView.setX(currentChipX);
        expandSpotView.setY(currentChipY);

        expandSpotBackgroundView.setX(currentChipX);
        expandSpotBackgroundView.setY(currentChipY);
        expandSpotBackgroundView.setColorFilter(color);
    }

    /**
     * Centres a 20dp marker on the point by shifting both axes by half its size in pixels. At
     * density 3, x=100 gives 100 − 10·3 = 70. Visibility is left alone.
     */
    public final void showSpot(float x, float y, int color) {
        // TODO Should be dynamically?
        float chipSize = 20.f;
        float currentChipX = x - (chipSize / 2) * getContext().getResources().getDisplayMetrics().density;
        float currentChipY = y - (chipSize / 2) * getContext().getResources().getDisplayMetrics().density;

        spotView.setX(currentChipX);
        spotView.setY(currentChipY);

        spotBackgroundView.setX(currentChipX);
        spotBackgroundView.setY(currentChipY);
        spotBackgroundView.setColorFilter(color);
    }

    public final void show(Drawable imageDrawable, @NonNull OnColorChangedListener listener) {
        colorListener = listener;

        setVisibility(VISIBLE);

        backgroundView.setImageDrawable(imageDrawable);
        imageViewTouchHelper = new ImageViewTouchHelper(backgroundView, touchListener);
        // post() runs the task on the UI thread after work already queued, so it runs after show()
        // returns rather than inside it.
        post(new TaskRunner(16, this));
    }

    @NonNull
    public final Pair<Float, Float> getDisplayImageSize() {
        ImageView imageView = backgroundView;
        Bitmap bitmap = d1_2.p(imageView.getDrawable());
        if (bitmap == null) {
            return new Pair<>(0.f, 0.f);
        }
        float[] values = new float[9];
        imageView.getImageMatrix().getValues(values);
        return new Pair<>(bitmap.getWidth() * values[Matrix.MSCALE_X], bitmap.getHeight() * values[Matrix.MSCALE_Y]);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        final ImageViewTouchHelper helper = this.imageViewTouchHelper;
        if (helper == null) {
            // Throws when the size changes before the first show(). The throw null after it is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("imageViewTouchHelper");
            throw null;
        }
        // Reset the touch matrix and restore the initial image matrix
        helper.currentMatrix.set(new Matrix());
        Matrix initialMatrix = helper.initialMatrix;
        if (initialMatrix != null) {
            helper.imageView.setImageMatrix(initialMatrix);
            helper.listener.onMatrixChanged(initialMatrix);
        }
        // As in reset(), the image returns to its initial matrix and FIT_CENTER, and then the task
        // is posted again as in show().
        backgroundView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        post(new TaskRunner(16, this));
    }

    public final void setBackgroundLayoutDrawable(Drawable drawable) {
        backgroundLayout.setBackground(drawable);
    }
}

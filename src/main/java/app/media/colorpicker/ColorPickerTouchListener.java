/*
 * Links touches reported by the image helper to MediaColorPickerView. A touch down samples the
 * pixel under the finger, stores it as the selected color, shows the spot views and pushes the
 * color into the view model. A pick reports a color to the change listener, falling back to the
 * stored selection. Cancelling clears the selection and hides all four spot views. The view's
 * imageViewTouchHelper must be set before touches arrive, and gestureHelper before a touch down
 * samples a non-zero color, or a Kotlin uninitialized-property exception is thrown.
 */
package app.media.colorpicker;

import android.graphics.Matrix;
import android.view.View;

import app.core.TaskRunner;

import com.linecorp.line.media.picker.fragment.colorpicker.MediaColorPickerView;

import kotlin.jvm.internal.Intrinsics;

import media.picker.listeners.ImageViewTouchHelper;

import viewmodel2.IntegerViewModel;

public final class ColorPickerTouchListener implements ImageViewTouchHelper.TouchListener {
    /**
     * The view whose fields this listener reads and writes; all picker state lives there, not in
     * the listener.
     */
    public final MediaColorPickerView colorPickerView;

    public ColorPickerTouchListener(MediaColorPickerView mediaColorPickerView) {

        this.colorPickerView = mediaColorPickerView;
    }

    /**
     * A sampled color of 0 counts as no color. Example: a sample of 0 after a touch down stored
     * red reports red. With nothing stored, a null sample makes no listener call, while a sample
     * of 0 is reported as 0.
     */
    @Override
    public final void onColorPicked(float x, float y) {
        MediaColorPickerView mediaColorPickerView = this.colorPickerView;
        ImageViewTouchHelper imageViewTouchHelper = mediaColorPickerView.imageViewTouchHelper;
        if (imageViewTouchHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageViewTouchHelper");
            throw null;
        }
        Integer color = imageViewTouchHelper.getColorAt(x, y);
        // Fall back to the last selected color when no color is found at the touch point
        if (color == null || color.intValue() == 0) {
            if (mediaColorPickerView.selectedColor != null) {
                color = mediaColorPickerView.selectedColor;
            }
        }
        if (color != null) {
            color.intValue();
            MediaColorPickerView.OnColorChangedListener onColorChangedListener = mediaColorPickerView.colorListener;
            if (onColorChangedListener != null) {
                onColorChangedListener.onColorChanged(color.intValue());
            }
        }
    }

    @Override
    public final void onLayoutReady() {
        MediaColorPickerView mediaColorPickerView = this.colorPickerView;
        // Posting runs the task later on the view's UI thread instead of inside this callback.
        TaskRunner taskRunner = new TaskRunner(16, mediaColorPickerView);
        int defaultValue = MediaColorPickerView.DEFAULT_VALUE;
        mediaColorPickerView.post(taskRunner);
    }

    @Override
    public final void onMatrixChanged(Matrix matrix) {
        // Only the argument is checked; matrix changes have no effect on the picker.
        Intrinsics.checkNotNullParameter(matrix, "matrix");
    }

    @Override
    public final void onTouchCancelled() {
        MediaColorPickerView mediaColorPickerView = this.colorPickerView;
        int defaultValue = MediaColorPickerView.DEFAULT_VALUE;
        mediaColorPickerView.selectedColor = null;
        // Touch down shows these views again.
        mediaColorPickerView.spotView.setVisibility(View.GONE);
        mediaColorPickerView.spotBackgroundView.setVisibility(View.GONE);
        mediaColorPickerView.expandSpotView.setVisibility(View.GONE);
        mediaColorPickerView.expandSpotBackgroundView.setVisibility(View.GONE);
    }

    /**
     * A null or 0 sample returns early, leaving the previous selection and spot visibility as they
     * were.
     */
    @Override
    public final void onTouchDown(float x, float y) {
        MediaColorPickerView mediaColorPickerView = this.colorPickerView;
        ImageViewTouchHelper imageViewTouchHelper = mediaColorPickerView.imageViewTouchHelper;
        if (imageViewTouchHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageViewTouchHelper");
            throw null;
        }
        Integer color = imageViewTouchHelper.getColorAt(x, y);
        if (color != null) {
            color.intValue();
            if (color.intValue() == 0) {
                return;
            }
            // This stored color is what onColorPicked falls back to when its own sample is empty.
            mediaColorPickerView.selectedColor = color;
            mediaColorPickerView.spotView.setVisibility(View.VISIBLE);
            mediaColorPickerView.spotBackgroundView.setVisibility(View.VISIBLE);
            mediaColorPickerView.expandSpotView.setVisibility(View.VISIBLE);
            mediaColorPickerView.expandSpotBackgroundView.setVisibility(View.VISIBLE);
            mediaColorPickerView.showSpot(x, y, color);
            mediaColorPickerView.showExpandSpot(x, y, color);
            // If the view model is missing, the throw comes after the spots are shown and the
            // selection is stored, so that state remains.
            IntegerViewModel integerViewModel = mediaColorPickerView.gestureHelper;
            if (integerViewModel != null) {
                integerViewModel.valueLiveData.setValue(color);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("colorPickerViewModel");
                throw null;
            }
        }
    }

    /**
     * Releasing a touch changes nothing; the spots stay visible until a cancel hides them.
     */
    @Override
    public final void onTouchReleased() {
    }
}

/*
 * Turns gestures from the zoomable image helper into color picking on MediaColorPickerView, whose
 * state it reaches through static accessors. A drag samples the pixel under the finger, stores it
 * as the selection, moves both spot markers there and pushes it into the view model. A tap reports
 * the sampled or stored color to the listener. A pinch hides the spots and then schedules them to
 * be recentered.
 */
package com.linecorp.line.media.picker.fragment.colorpicker;

import android.graphics.Matrix;

import app.counter.CounterViewModel;

import com.linecorp.line.media.picker.fragment.common.view.ZoomableImageTouchListener;

import kotlin.jvm.internal.Intrinsics;
public final class ColorPickerTouchListener implements ZoomableImageTouchListener.TouchCallback {
    final MediaColorPickerView view;

    ColorPickerTouchListener(MediaColorPickerView view) {
        this.view = view;
    }

    @Override
    public void onMatrixChanged(Matrix matrix) {
        // The matrix is only null-checked. Zoom and pan changes do not move the spots here.
        Intrinsics.checkNotNullParameter(matrix, "matrix");
    }

    @Override
    public void onDrag(float x, float y) {
        // The helper must be set on the view before gestures arrive. A null helper makes the next
        // call throw.
        ZoomableImageTouchListener imageViewTouchHelper2 = MediaColorPickerView.getImageTouchHelper(view);
        CounterViewModel colorPickerViewModel = null;
        if (imageViewTouchHelper2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageViewTouchHelper");
            imageViewTouchHelper2 = null;
        }
        Integer color = imageViewTouchHelper2.getPixelColorAt(x, y);
        if (color != null) {
            MediaColorPickerView picker = view;
            int intValue = color.intValue();
            // An int of 0 is fully transparent in ARGB. Dragging over an empty area keeps the
            // previous selection and spot positions.
            if (intValue == 0) {
                return;
            }
            // The selection is stored before the spots are shown and moved, so a tap afterwards
            // can fall back to it.
            MediaColorPickerView.setSelectedColor(picker, color);
            MediaColorPickerView.showSpots(picker);
            MediaColorPickerView.positionSpot(picker, color, x, y);
            MediaColorPickerView.positionExpandSpot(picker, color, x, y);
            CounterViewModel colorPickerViewModel2 = MediaColorPickerView.getColorPickerViewModel(picker);
            if (colorPickerViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("colorPickerViewModel");
            } else {
                colorPickerViewModel = colorPickerViewModel2;
            }
            // The view model receives the same Integer that was just drawn.
            colorPickerViewModel.setCount(color);
        }
    }

    @Override
    public void onTapUp(float x, float y) {
        ZoomableImageTouchListener imageViewTouchHelper = MediaColorPickerView.getImageTouchHelper(view);
        if (imageViewTouchHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageViewTouchHelper");
            imageViewTouchHelper = null;
        }
        Integer color = imageViewTouchHelper.getPixelColorAt(x, y);
        // Falls back to the last picked color when the tapped pixel has none.
        if (color == null || color.intValue() == 0) {
            Integer selectedColor = MediaColorPickerView.getSelectedColor(view);
            if (selectedColor != null) {
                color = MediaColorPickerView.getSelectedColor(view);
            }
        }
        // A tap on a transparent pixel with no prior selection leaves color null, so no callback
        // fires.
        if (color != null) {
            MediaColorPickerView.ColorSelectListener colorSelectListener = MediaColorPickerView.getColorSelectListener(view);
            if (colorSelectListener != null) {
                colorSelectListener.onColorSelected(color.intValue());
            }
        }
    }

    @Override
    public void onPinchStart() {
        // The spots are hidden while zooming, because the sampled point shifts under the image.
        MediaColorPickerView.hideSpots(view);
    }

    @Override
    public void onPinchEnd() {
        MediaColorPickerView.scheduleCenterSpot(view);
    }

    /**
     * A long press is ignored.
     */
    @Override
    public void onLongPress2(float x, float y) {
    }
}

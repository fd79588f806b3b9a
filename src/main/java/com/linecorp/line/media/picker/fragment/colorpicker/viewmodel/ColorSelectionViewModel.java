/*
 * Holds one selected color; getSelectedColor hands it out typed as LiveData, so callers change it
 * only through setSelectedColor, which boxes the int first.
 */
package com.linecorp.line.media.picker.fragment.colorpicker.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y;

public final class ColorSelectionViewModel extends ViewModel {
    private final y<Integer> selectedColor = new y<>();

    public final LiveData<Integer> getSelectedColor() {
        return this.selectedColor;
    }

    public final void setSelectedColor(int color) {
        this.selectedColor.n(Integer.valueOf(color));
    }
}

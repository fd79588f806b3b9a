/*
 * Refreshes a crop editor's view when invoked: the reset button shows only if the decoration
 * editor has changes, then the crop bounds are updated and the view reset.
 */
package task;

import app.function.Supplier;

import com.linecorp.line.media.picker.fragment.crop.CropEditFragment;

public final class CropResetTask implements Supplier
{
    public final int index;
    public final CropEditFragment fragment;

    /**
     * Takes the fragment first and the index second, the reverse of the other tasks' argument
     * order.
     */
    public CropResetTask(final CropEditFragment fragment,final int index) { this.index = index;this.fragment = fragment; }

    @Override
   public final Object invoke()
    {
        // Both branches run the same three steps, so the index never changes the outcome, and the
        // result is null in every case.
        switch (this.index)
        {
            case 0:
                fragment.cropView.setResetButtonVisibility(!fragment.decorationEditor.isUnchanged());
                fragment.cropView.updateCropBounds();
                fragment.cropView.resetCropView();
                return null;
            default:
                fragment.cropView.setResetButtonVisibility(!fragment.decorationEditor.isUnchanged());
                fragment.cropView.updateCropBounds();
                fragment.cropView.resetCropView();
                return null;
        }
    }
}

/*
 * Runs one of three deferred UI actions, chosen by index, on an argument that must be of the
 * matching type. Index 0 refreshes a crop editor's view, 1 undoes the last doodle, and any other
 * index shows the detail fragment.
 */
package task;

import app.function.Supplier;

import app.doodle.edit.DoodleEditFragment;

import com.linecorp.line.media.picker.fragment.crop.CropEditFragment;

import kotlin.Unit;

import app.mediaedit.DetailController;

public final class CropCallbackTask implements Supplier<Unit>
{
    public final int index;
    public final Object argument;
    public CropCallbackTask(final int index, final Object argument) { this.index = index;this.argument = argument; }
    @Override
    public final Unit invoke()
    {
        switch (this.index)
        {
            case 0:
            {
                final CropEditFragment crmf = (CropEditFragment)argument;
                // The reset button shows only while the decoration editor has changes; bounds are
                // updated before the view resets to them.
                crmf.cropView.setResetButtonVisibility(!crmf.decorationEditor.isUnchanged());
                crmf.cropView.updateCropBounds();
                crmf.cropView.resetCropView();
                // Index 0 returns null, while the other branches return Unit.INSTANCE.
                return null;
            }
            case 1:
            {
                final DoodleEditFragment dnd = (DoodleEditFragment)argument;
                int OD_DDLT_DFLT_VALUE = DoodleEditFragment.DEFAULT_VALUE;
                {
                    dnd.undoLastDoodle();
                }
                return Unit.INSTANCE;
            }
            default:
            {
                // For every index other than 0 and 1, argument must be a DetailController, or the
                // cast throws.
                final DetailController md = (DetailController)argument;
                {
                    md.setDetailFragmentVisible(true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

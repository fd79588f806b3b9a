/*
 * Runs one of two deferred actions chosen by index. Index 0 flips the crop editor's decoration and
 * returns null; any other index finishes a fragment on the DetailController and returns
 * Unit.INSTANCE.
 */
package task;

import app.function.Supplier;

import com.linecorp.line.media.picker.fragment.crop.CropEditFragment;

import app.mediaedit.DetailController;

import kotlin.Unit;

public final class CropDismissTask implements Supplier
{
    public final int index;
    public final Object argument;

    public CropDismissTask(final int index, final Object argument) { this.index = index;this.argument = argument; }
    @Override
    public final Object invoke()
    {
        switch (this.index)
        {
            case 0:
            {
                ((CropEditFragment)argument).flipDecoration();
                return null;
            }
            default:
            {
                ((DetailController)argument).finishValraRelFragment2();
                return Unit.INSTANCE;
            }
        }
    }
}

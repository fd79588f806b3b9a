/*
 * Closes the avatar editor and shows the detail view again on both done and cancel, after the base
 * class has handled the click.
 */
package app.ocr;

import app.picker.action.BaseAvatarFragmentAction;

import app.mediaedit.DetailController;
import facade.PickerItem;

public final class AldaTroLifecycleListener extends BaseAvatarFragmentAction
{
    public final DetailController<? extends PickerItem> aldaTro;

    public AldaTroLifecycleListener(DetailController<? extends PickerItem> aldaTro)
    {
        super();
        this.aldaTro = aldaTro;
    }

    @Override
    public final void onClickDone()
    {
        // The base handler runs first, and the avatar fragment is finished before the detail
        // fragment is made visible.
        super.onClickDone();
        aldaTro.finishAvatarFragment2();
        aldaTro.setDetailFragmentVisible(true);
    }

    @Override
    public final void onClickCancel()
    {
        super.onClickCancel();
        aldaTro.finishAvatarFragment2();
        aldaTro.setDetailFragmentVisible(true);
    }
}

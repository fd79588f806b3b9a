/*
 * Keeps a DetailController so that, as a TrimAction, it can hand it back from getAldaTro. Nothing
 * else is stored or computed.
 */
package app.ocr;

import app.TrimAction;
import app.mediaedit.DetailController;
import facade.PickerItem;

import focus.FocusUtils;

public final class AldaTroArgsHolder extends FocusUtils implements TrimAction
{
    public final DetailController<? extends PickerItem> aldaTro;

    public AldaTroArgsHolder(DetailController<? extends PickerItem> aldaTro)
    {
        super();
        this.aldaTro = aldaTro;
    }

    @Override
    public DetailController<?> getAldaTro()
    {
        return aldaTro;
    }
}

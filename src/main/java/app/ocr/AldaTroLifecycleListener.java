package app.ocr;

import androidx.compose.foundation.lazy.layout.d_2;

import app.mediaedit.DetailController;
import facade.PickerItem;

public final class AldaTroLifecycleListener extends d_2
{
    public final DetailController<? extends PickerItem> aldaTro;

    public AldaTroLifecycleListener(DetailController<? extends PickerItem> aldaTro)
    {
        super();
        this.aldaTro = aldaTro;
    }

    @Override
    public final void h()
    {
        // Both callbacks close the avatar fragment and show the detail fragment again, which
        // opening the avatar editor had hidden.
        super.h();
        aldaTro.finishAvatarFragment2();
        aldaTro.setDetailFragmentVisible(true);
    }

    @Override
    public final void i()
    {
        super.i();
        aldaTro.finishAvatarFragment2();
        aldaTro.setDetailFragmentVisible(true);
    }
}

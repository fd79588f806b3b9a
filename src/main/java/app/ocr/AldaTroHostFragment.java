package app.ocr;

import androidx.fragment.app.s_2;

import app.mediaedit.DetailController;
import facade.PickerItem;

public final class AldaTroHostFragment extends s_2
{
    /**
     * Controller this fragment was built with, set once at construction.
     */
    public final DetailController<? extends PickerItem> aldaTro;

    public AldaTroHostFragment(DetailController<? extends PickerItem> aldaTro)
    {
        super(0);
        this.aldaTro = aldaTro;
    }
}

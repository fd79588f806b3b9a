package app.ocr;

import android.os.Bundle;

import app.diagnostics.Logger2;
import app.location.picker.LocationSearchFragment;
import app.mediaedit.DetailController;
import app.picker.action.BaseStickerFragmentAction;
import facade.PickerItem;

import com.linecorp.line.media.picker.fragment.sticker.model.LocationStickerForList;

public final class StickerActionHandler extends BaseStickerFragmentAction
{
    public final DetailController<? extends PickerItem> aldaTro;

    public StickerActionHandler(DetailController<? extends PickerItem> aldaTro)
    {
        super();
        this.aldaTro = aldaTro;
    }

    @Override
    public final void onClickDone()
    {
        // Done and cancel both close the sticker fragment and reshow the detail fragment that
        // opening stickers hid.
        super.onClickDone();
        aldaTro.finishStickerFragment2();
        aldaTro.setDetailFragmentVisible(true);
    }

    @Override
    public final void onClickCancel()
    {
        super.onClickCancel();
        aldaTro.finishStickerFragment2();
        aldaTro.setDetailFragmentVisible(true);
    }

    @Override
    public final void onClickLocationSticker(LocationStickerForList sticker)
    {
        Logger2.log("BaseStickerFragmentAction", "onClickLocationSticker()");
        Logger2.log("MP_DetailController", "startLocationSearchFragment()");
        // Ignored while a location search fragment already exists.
        if (aldaTro.locationSearchFragment == null) {
            LocationSearchFragment fragment = new LocationSearchFragment();
            Bundle bundle = new Bundle();
            // The argument key here is "sticker", not "mediaItem" as in the media editors.
            bundle.putParcelable("sticker", sticker);
            fragment.setArguments(bundle);
            aldaTro.locationSearchFragment = fragment;
            // Detail fragment visibility is left unchanged here.
            aldaTro.showFragment(aldaTro.viewIds.eighthViewId, fragment,
                    LogFormatter.format(aldaTro.presenter.requestId, new StringBuilder("media_fragment_tag_prefix_"), "_locationSearch"));
        }
    }
}

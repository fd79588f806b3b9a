package app.valrarel;

import android.view.View;

import app.sticker.StickerLayerBinder;
import app.sticker.StickerSource;

/**
 * The sticker layer's gallery tab button (kind 2, the one the layer's binder builds): a click
 * selects the gallery sticker tab of the binder it was given.
 */
public final class GalleryStickerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public GalleryStickerClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        StickerLayerBinder binder = (StickerLayerBinder) this.target;
        binder.stickerLayerViewModel.selectTab(StickerSource.GALLERY_STICKER);
    }
}

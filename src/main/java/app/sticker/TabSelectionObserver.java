/*
 * Switches the sticker layer to the selected source. Of the three content layouts, only the one
 * for that source is VISIBLE, and the other two become INVISIBLE, keeping their space. The
 * matching tab button alone is marked selected, and a null value changes nothing.
 */
package app.sticker;

import android.view.View;
import androidx.lifecycle.Observer;

import layoutbinding.ConstraintBinding;

public final class TabSelectionObserver<T> implements Observer {
    public final StickerLayerBinder owner;
    public final ConstraintBinding binding;

    public TabSelectionObserver(StickerLayerBinder stickerLayerBinder, ConstraintBinding constraintBinding) {
        this.owner = stickerLayerBinder;
        this.binding = constraintBinding;
    }

    @Override
    public final void onChanged(Object t) {
        if (t != null) {
            StickerSource stickerSource = (StickerSource) t;
            ConstraintBinding layout = this.binding;
            layout.innerLayout.setVisibility(stickerSource == StickerSource.GALLERY_STICKER ? View.VISIBLE : View.INVISIBLE);
            layout.contentLayout.setVisibility(stickerSource == StickerSource.LINE_STICKER ? View.VISIBLE : View.INVISIBLE);
            layout.bottomLayout.setVisibility(stickerSource == StickerSource.LINE_MELDEREL ? View.VISIBLE : View.INVISIBLE);
            layout.firstButton.setSelected(stickerSource == StickerSource.GALLERY_STICKER);
            layout.secondButton.setSelected(stickerSource == StickerSource.LINE_STICKER);
            layout.thirdButton.setSelected(stickerSource == StickerSource.LINE_MELDEREL);
        }
    }
}

/*
 * Shows the controller's guide toast whenever a non-null sticker source arrives. The source's
 * value picks nothing, and null does nothing.
 */
package app.sticker;

import androidx.lifecycle.Observer;

public final class DrawerHiddenObserver<T> implements Observer {
    public final StickerDrawerController owner;

    public DrawerHiddenObserver(StickerDrawerController owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        if (t != null) {
            StickerSource stickerSource = (StickerSource) t;
            StickerDrawerController.showGuideToast(this.owner);
        }
    }
}

package app.sticker;

import androidx.lifecycle.Observer;

import app.aldatro.MediaUtils;
import app.plugin.StickerRepository;

/**
 * Reacts to the selected sticker source by clearing or refreshing the sticker repository for the
 * controller's activity.
 */
public final class StickerTabObserver<T> implements Observer {
    public final StickerDrawerController owner;

    public StickerTabObserver(StickerDrawerController owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        // Null updates are ignored. Any other value must be a StickerSource, or the cast throws.
        if (t != null) {
            StickerSource stickerSource = (StickerSource) t;
            // The sticker-package tab clears the host's sticker cache and the emoji tab refreshes it, in
            // the enum's order; the gallery tab touches neither (the app's repository,
            // UnsupportedStickerRepository, implements neither).
            int branch = stickerSource == StickerSource.LINE_STICKER ? 1 : stickerSource == StickerSource.LINE_MELDEREL ? 2 : 0;
            StickerDrawerController controller = this.owner;
            // Branch 1 clears the cache, branch 2 refreshes, and any other branch does nothing.
            // The mapping table decides which sources give 1 or 2, not ordinal order.
            if (branch == 1) {
                MediaUtils.getOrCreate(controller.activity, StickerRepository.loader).clearCache(controller.activity);
            } else if (branch == 2) {
                MediaUtils.getOrCreate(controller.activity, StickerRepository.loader).refresh(controller.activity);
            }
        }
    }
}

/*
 * Watches the drawer's bottom sheet. Each change to any state other than hidden asks the
 * controller to show its guide toast, and slide progress is ignored.
 */
package app.sticker;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DrawerBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final StickerDrawerController owner;

    public DrawerBottomSheetCallback(StickerDrawerController stickerDrawerController) {
        this.owner = stickerDrawerController;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        // Hidden is the only new state that shows no toast.
        if (!(newState == BottomSheetBehavior.STATE_HIDDEN)) {
            StickerDrawerController.showGuideToast(this.owner);
        }
    }
}

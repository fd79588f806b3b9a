/*
 * Takes an int and sets the bottom padding of three controller views to the drawer's height minus
 * that int. The controller's fields are read on each call, so the views must be set before it
 * runs. A missing view ends the call, but views padded before the check stay padded.
 */
package app.sticker;

import kotlin.Unit;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sets the bottom padding of the gallery, sticker and melderel containers to the drawer height minus
 * the given bottom. The other sides are reset to zero.
 */
public final class DrawerPaddingUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Every view comes from this controller, read on each invoke rather than captured at
     * construction.
     */
    public final StickerDrawerController controller;

    public DrawerPaddingUpdater(StickerDrawerController stickerDrawerController) {
        // Arity 1 for the Kotlin Lambda base, matching the single int argument.
        super(1);
        this.controller = stickerDrawerController;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Number. For example, with a drawer 600 px tall and 150 passed,
        // each container gets bottom padding 450. A value above the drawer height gives negative
        // padding.
        int bottom = ((Number) obj).intValue();
        View view = this.controller.galleryStickerLayout;
        if (view != null) {
            View galleryContainer = view;
            int i = 0;
            View view2 = this.controller.stickerDrawerLayout;
            if (view2 != null) {
                // The gallery container is padded before the sticker view is checked, so a later
                // null leaves the gallery padded and the rest unchanged.
                galleryContainer.setPadding(i, i, i, view2.getHeight() - bottom);
                View view3 = this.controller.lineStickerLayout;
                if (view3 != null) {
                    View stickerContainer = view3;
                    int i2 = 0;
                    int i3 = 0;
                    View view4 = this.controller.stickerDrawerLayout;
                    if (view4 != null) {
                        stickerContainer.setPadding(i, i2, i3, view4.getHeight() - bottom);
                        View view5 = this.controller.lineStickonLayout;
                        if (view5 != null) {
                            View melderelContainer = view5;
                            int i4 = 0;
                            int i5 = 0;
                            View view6 = this.controller.stickerDrawerLayout;
                            if (view6 != null) {
                                melderelContainer.setPadding(i, i4, i5, view6.getHeight() - bottom);
                                // Unit is returned only after all three views are padded.
                                return Unit.INSTANCE;
                            }
                            // The name of each null view is passed to Intrinsics.throwUninitializedPropertyAccessException, and throw null
                            // then raises a NullPointerException.
                            Intrinsics.throwUninitializedPropertyAccessException("stickerDrawerLayout");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("lineMelderelContainer");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("stickerDrawerLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("lineStickerContainer");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("stickerDrawerLayout");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("galleryStickerContainer");
        throw null;
    }
}

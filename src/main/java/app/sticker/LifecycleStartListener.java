/*
 * A lifecycle callback that registers the controller's stickerLayoutHelper as a listener on the
 * controller's pickerModule and returns Unit.
 */
package app.sticker;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LifecycleStartListener extends Lambda implements Function1 {
    public final StickerDrawerController controller;

    public LifecycleStartListener(StickerDrawerController stickerDrawerController) {
        super(1);
        this.controller = stickerDrawerController;
    }

    @Override
    public final Object invoke(Object obj) {
        // The LifecycleOwner is only cast and null-checked. A null throws here, before anything is
        // registered.
        Intrinsics.checkNotNullParameter((LifecycleOwner) obj, "it");
        StickerDrawerController stickerDrawerController = this.controller;
        // LifecycleStopListener removes this same helper object on the matching stop event.
        stickerDrawerController.pickerModule.addListener(stickerDrawerController.stickerLayoutHelper);
        return Unit.INSTANCE;
    }
}

/*
 * A lifecycle callback that removes the controller's stickerLayoutHelper from the controller's
 * pickerModule listeners, undoing LifecycleStartListener, and returns Unit.
 */
package app.sticker;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LifecycleStopListener extends Lambda implements Function1 {
    public final StickerDrawerController controller;

    public LifecycleStopListener(StickerDrawerController stickerDrawerController) {
        super(1);
        this.controller = stickerDrawerController;
    }

    @Override
    public final Object invoke(Object obj) {
        // The LifecycleOwner is only cast and null-checked. A null throws here, before anything is
        // removed.
        Intrinsics.checkNotNullParameter((LifecycleOwner) obj, "it");
        StickerDrawerController stickerDrawerController = this.controller;
        // The helper must be the same object that was added on start, so both sides read it from
        // the controller when they run.
        stickerDrawerController.pickerModule.removeListener(stickerDrawerController.stickerLayoutHelper);
        return Unit.INSTANCE;
    }
}

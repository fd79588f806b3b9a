/*
 * Holds a Context and four sticker view models, and registers a StickerStateSaver built around
 * this controller on the owner's lifecycle, so the saver receives that lifecycle's events with
 * this controller in hand.
 */
package app.sticker;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import sticker.viewmodel.GalleryStickerViewModel;
import sticker.viewmodel.LineStickerViewModel;
import sticker.viewmodel.LineMelderelViewModel;
import sticker.viewmodel.StickerTabState;

public final class StickerController {
    public final Context context;
    public final StickerTabState stickerLayerViewModel;
    public final GalleryStickerViewModel galleryStickerViewModel;
    public final LineStickerViewModel lineStickerViewModel;
    public final LineMelderelViewModel lineMelderelViewModel;

    public StickerController(
            LifecycleOwner lifecycleOwner, 
            FragmentActivity context, 
            StickerTabState stickerLayerViewModel,
            GalleryStickerViewModel galleryStickerViewModel, 
            LineStickerViewModel lineStickerViewModel,
            LineMelderelViewModel lineMelderelViewModel) {
        // Four arguments are null-checked. context is assigned without a check, and lifecycleOwner
        // is checked but used only for its Lifecycle.
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(stickerLayerViewModel, "stickerLayerViewModel");
        Intrinsics.checkNotNullParameter(galleryStickerViewModel, "galleryStickerViewModel");
        Intrinsics.checkNotNullParameter(lineStickerViewModel, "lineStickerViewModel");
        Intrinsics.checkNotNullParameter(lineMelderelViewModel, "lineMelderelViewModel");

        this.context = context;
        this.stickerLayerViewModel = stickerLayerViewModel;
        this.galleryStickerViewModel = galleryStickerViewModel;
        this.lineStickerViewModel = lineStickerViewModel;
        this.lineMelderelViewModel = lineMelderelViewModel;

        // All fields are assigned first because addObserver brings a new observer up to the
        // lifecycle's current state at once, so the saver may run before this constructor returns.
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        StickerStateSaver stateSaverDelegate = new StickerStateSaver(this);
        lifecycle.addObserver(stateSaverDelegate);
    }
}

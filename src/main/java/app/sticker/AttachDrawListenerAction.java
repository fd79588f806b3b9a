/*
 * One-argument function that receives a LifecycleOwner and adds the layer observer's
 * drawerVisibility draw listener to the layer view's ViewTreeObserver. DetachDrawListenerAction
 * removes that same listener.
 */
package app.sticker;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class AttachDrawListenerAction extends Lambda implements Function1 {

    public final StickerDrawerController.StickerLayerObserver host;

    public AttachDrawListenerAction(StickerDrawerController.StickerLayerObserver host) {
        super(1);
        this.host = host;
    }

    @Override
    public final Object invoke(Object param1Object) {
        // The owner is only null-checked and plays no other part.
        Intrinsics.checkNotNullParameter((LifecycleOwner) param1Object, "it");
        host.layer.getViewTreeObserver().addOnDrawListener(host.drawerVisibility);
        return Unit.INSTANCE;
    }
}

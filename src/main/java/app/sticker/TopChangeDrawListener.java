/*
 * Draw listener that checks the layer view's visible bottom edge on every draw. It writes the
 * local visible rect into the holder's shared bounds. When the bottom differs from the holder's
 * cached scrollState and is less than the screen height, it stores the new bottom and passes it to
 * the listener.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function1;
import app.aldatro.MediaUtils;

import kotlin.jvm.internal.Intrinsics;
public final class TopChangeDrawListener implements ViewTreeObserver.OnDrawListener {
    public final Function1 topChangedListener;
    public final StickerDrawerController.StickerLayerObserver host;

    public TopChangeDrawListener(StickerDrawerController.StickerLayerObserver host, DrawerPaddingUpdater topChangedListener) {
        this.host = host;
        this.topChangedListener = topChangedListener;
    }

    @Override
    public final void onDraw() {
        StickerDrawerController.StickerLayerObserver holder = TopChangeDrawListener.this.host;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Function1 listener = TopChangeDrawListener.this.topChangedListener;
        Intrinsics.checkNotNullParameter(listener, "$onTopChangedListener");

        View view = holder.layer;
        Rect rect = holder.bounds;
        view.getLocalVisibleRect(rect);

        int bottom = rect.bottom;
        // The cache keeps the listener from being called every frame. With a cache of 800, a
        // bottom of 760 and a screen of 1920, the listener gets 760 and the cache becomes 760. On
        // the next frame at 760, nothing happens.
        if (holder.scrollState != bottom) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "targetView.context");
            // A bottom at or above the screen height neither updates the cache nor notifies, so
            // every later draw checks it again.
            if (bottom < MediaUtils.getScreenHeight(context)) {
                // The assignment updates the cache and passes the new value, boxed as an Integer,
                // in one expression.
                listener.invoke(holder.scrollState = rect.bottom);
            }
        }
    }
}

/*
 * A Runnable posted to a DecorationRenderer. It copies the renderer's current output into a
 * supplied bitmap, passes the bitmap to a listener, and then opens a ConditionVariable so a thread
 * blocked on it can go on.
 */
package app.render2;

import android.graphics.Bitmap;
import android.os.ConditionVariable;

import kotlin.jvm.internal.Intrinsics;
import decoration.DecorationRenderer;

public final class RenderAndPostTask implements Runnable {
    public final Bitmap bitmap;
    public final DecorationRenderer renderer;
    public final BitmapRenderer.OnBitmapReadyListener postAction;
    public final ConditionVariable doneCondition;

    public RenderAndPostTask(DecorationRenderer decorationRenderer, Bitmap bitmap, BitmapRenderer.OnBitmapReadyListener bitmapReadyListener, ConditionVariable conditionVariable) {
        this.renderer = decorationRenderer;
        this.bitmap = bitmap;
        this.postAction = bitmapReadyListener;
        this.doneCondition = conditionVariable;
    }

    @Override
    public final void run() {
        DecorationRenderer renderer = RenderAndPostTask.this.renderer;
        BitmapRenderer.OnBitmapReadyListener bitmapReadyListener = RenderAndPostTask.this.postAction;
        ConditionVariable conditionVariable = RenderAndPostTask.this.doneCondition;
        // Kotlin null checks throw before any work is done when a captured value is null.
        Intrinsics.checkNotNullParameter(renderer, "$renderer");
        Intrinsics.checkNotNullParameter(bitmapReadyListener, "$postAction");
        Intrinsics.checkNotNullParameter(conditionVariable, "$renderDoneCondition");
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        // Order matters: the condition opens only after the copy and the listener have finished,
        // so a waiting thread always sees a filled bitmap. If the copy or the listener throws,
        // open is never reached and the waiter stays blocked.
        renderer.copyToBitmap(bitmap);
        bitmapReadyListener.onBitmapReady(bitmap);
        conditionVariable.open();
    }
}

/*
 * Saves each rendered bitmap as a PNG named by the current time in milliseconds under a fixed
 * directory, appends that path to a caller-owned list, then moves the sticker's animated drawable
 * to the frame index read from a shared counter. The caller passes in both the list and the
 * counter, so it sees every saved path and how many bitmaps were handled.
 */
package app.media.sticker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.listener.AnimatedDrawable;

import app.render2.BitmapRenderer;

import com.linecorp.line.media.editor.decoration.sticker.AnimatedStickerDecoration;

import focus.FocusUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

public final class StickerFrameSaver implements BitmapRenderer.OnBitmapReadyListener {
    public final String directory;
    public final ArrayList<String> savedPaths;
    public final AnimatedStickerDecoration decoration;
    public final Ref.IntRef counter;

    public StickerFrameSaver(String dir, ArrayList<String> savedPaths, AnimatedStickerDecoration decoration, Ref.IntRef counter) {
        this.directory = dir;
        this.savedPaths = savedPaths;
        this.decoration = decoration;
        this.counter = counter;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        try {
            final String fileName = directory + "/" + System.currentTimeMillis();
            FocusUtils.saveBitmapAsPng(bitmap, fileName);
            savedPaths.add(fileName);

            // counter.element holds the next frame index. It advances on every call, even when no frame
            // is selected.
            Ref.IntRef ref = counter;
            int next = ref.element;
            ref.element = next + 1;

            Drawable d = decoration.drawable;
            if (d != null && d instanceof AnimatedDrawable) {
                AnimatedDrawable anim = (AnimatedDrawable)d;
                // This guards the index. With frameCount 3, the calls with next 0, 1 and 2 set
                // those frames, while the fourth call (next 3) leaves the drawable as it is.
                if (anim.frameCount > next) {
                    anim.setFrame(next);
                }
            }

            // Each bitmap costs the calling thread a 25 ms pause before this method returns.
            Thread.sleep(25L);
        } catch (Throwable t) {
            // Any failure, including an interruption of the sleep, leaves as the same throwable,
            // not wrapped.
            throw rethrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}

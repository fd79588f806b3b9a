/*
 * Renders a decoration list off-screen into a Bitmap, and also provides a rectangle-scaling
 * helper. renderWithSize lays the base decoration out for the requested size and points a
 * DecorationRenderer at a Surface backed by an external OES texture. It requests one frame, then
 * posts a task that fills a new ARGB_8888 bitmap. The calling thread blocks on a ConditionVariable
 * until that task opens it, and then releases the texture, surface and renderer surface. Both
 * render methods are synchronized on the renderer object, so renders through one instance run one
 * after another.
 */
package app.render2;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.opengl.GLES11Ext;
import android.os.ConditionVariable;
import android.view.Surface;

import app.diagnostics.Logger2;
import app.emoji.TaskRunnable;
import app.glrender.Texture;
import app.media.editor.ClampedSize;
import app.aldatro.MediaUtils;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

import decoration.DecorationRenderer;

public final class BitmapRenderer {
    /**
     * INSTANCE must be declared before LOG_TAG: static initializers run in order, and LOG_TAG
     * calls getClass on INSTANCE.
     */
    public static final BitmapRenderer INSTANCE = new BitmapRenderer();
    public static final String LOG_TAG = INSTANCE.getClass().getSimpleName();

    /**
     * Only right and bottom are multiplied, so the size is scaled by the factor only when left and
     * top are 0.
     */
    public static void scaleCenterInside(RectF rectF, float renderRectWidth, float renderRectHeight) {
        Intrinsics.checkNotNullParameter(rectF, "srcRect");
        String tag = LOG_TAG;
        Logger2.debug(tag,
                "scaleCenterInside() called with: srcRect = [" + rectF + "], destWidth = [" + renderRectWidth
                + "], destHeight = [" + renderRectHeight + "]");
        float free = renderRectHeight / renderRectWidth;
        float decorationRatio = rectF.height() / rectF.width();
        // Takes the height scale when the source is relatively taller than the destination, and
        // the width scale otherwise. For a 100x200 destination (ratio 2) and a 50x50 source (ratio
        // 1), 1 > 2 is false, so scale = 100/50 = 2 and the result is 100x100. A 50x200 source
        // (ratio 4) gives scale = 200/200 = 1.
        float scale = decorationRatio > free ? renderRectHeight / rectF.height() : renderRectWidth / rectF.width();
        rectF.right *= scale;
        rectF.bottom *= scale;
        Logger2.debug(tag, "scaleCenterInside() return with: srcRect = [" + rectF + "]");
    }

    /**
     * The output size is taken from the decoration list's renderRect.
     */
    public final synchronized Bitmap render(final DecorationList decorationList) {
        return renderWithSize(decorationList, new ClampedSize(decorationList.renderRect.width(), decorationList.renderRect.height()));
    }

    public final synchronized Bitmap renderWithSize(final DecorationList decorationList, final ClampedSize clampedSize) {
        BaseDecoration base = decorationList.baseDecoration;
        // Returns null without rendering when there is no base decoration, or when that decoration
        // has no drawable.
        if (base == null) return null;

        Drawable baseDrawable = base.drawable;
        if (baseDrawable == null) return null;

        // Lays the base out from the drawable's intrinsic size and the target size before the
        // renderer is created and any frame is requested.
        base.layout(
                baseDrawable.getIntrinsicWidth(),
                baseDrawable.getIntrinsicHeight(),
                clampedSize.width,
                clampedSize.height,
                decorationList
        );

        DecorationRenderer renderer = new DecorationRenderer(decorationList, null);
        Texture texture = new Texture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, clampedSize.widthPx, clampedSize.heightPx);
        SurfaceTexture surfaceTexture = new SurfaceTexture(texture.textureId.intValue());
        // Matches the surface buffer to the pixel size of the bitmap that receives the copy.
        surfaceTexture.setDefaultBufferSize(clampedSize.widthPx, clampedSize.heightPx);
        Surface surface = new Surface(surfaceTexture);
        renderer.attachSurface(surface);
        renderer.setSize(clampedSize.widthPx, clampedSize.heightPx);
        renderer.requestFrames(1);
        ConditionVariable conditionVariable = new ConditionVariable();
        Bitmap bitmap = Bitmap.createBitmap(clampedSize.widthPx, clampedSize.heightPx, Bitmap.Config.ARGB_8888);
        renderer.post(new TaskRunnable(7, renderer, bitmap, conditionVariable));
        // Waits for the posted task to open the condition. If that task never runs, this call
        // never returns, and because the method is synchronized, later renders on the same
        // instance wait too.
        conditionVariable.block();
        // Cleanup runs only after the copy has finished, so the copy never reads from released
        // objects.
        texture.delete();
        surfaceTexture.release();
        surface.release();
        renderer.onSurfaceDestroyed();

        return bitmap;
    }

    public interface OnBitmapReadyListener {
        void onBitmapReady(Bitmap bitmap);
    }
}

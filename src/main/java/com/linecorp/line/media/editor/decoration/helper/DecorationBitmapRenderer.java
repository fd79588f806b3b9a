/*
 * Renders a DecorationList offscreen into ARGB_8888 bitmaps. Each render call builds a
 * DecorationRenderer whose output surface wraps a SurfaceTexture over a fresh external OES
 * texture. It requests a frame, queues a pixel read on the render thread, and blocks the caller on
 * a ConditionVariable until that read completes. The texture, SurfaceTexture, Surface and renderer
 * are then released. Because the render methods are static synchronized, only one of these
 * offscreen renders runs at a time.
 */
package com.linecorp.line.media.editor.decoration.helper;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.opengl.GLES11Ext;
import android.os.ConditionVariable;
import android.view.Surface;

import com.linecorp.line.debug.DebugLog;
import com.linecorp.line.media.editor.ClampedSize;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.render.DecorationRenderer;

import egl.render.Texture;
import egl.render.TextureFactory;

public class DecorationBitmapRenderer {
    private static final String TAG = "e";

    /**
     * The canvas size comes from the list's render rect width and height, passed through
     * ClampedSize.
     */
    public static synchronized Bitmap renderBitmap(DecorationList state) {
        ClampedSize size = new ClampedSize(state.getRenderRect().width(), state.getRenderRect().height());
        return renderBitmapWithSize(state, size);
    }

    /**
     * Returns null when the list has no base decoration or that decoration has no drawable. Before
     * rendering, it fits the base drawable centered inside the canvas, which modifies the passed
     * state.
     */
    public static synchronized Bitmap renderBitmapWithSize(DecorationList state, ClampedSize canvasSize) {
        BaseDecoration baseDecoration = state.getBaseDecoration();
        if (baseDecoration == null) {
            return null;
        }
        Drawable drawable = baseDecoration.getDrawable();
        if (drawable == null) {
            return null;
        }
        baseDecoration.fitCenterInside(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), canvasSize.getFloatWidth(), canvasSize.getFloatHeight(), state);

        final DecorationRenderer renderer = new DecorationRenderer(state, null);

        // The SurfaceTexture needs a GL texture name, and its default buffer size is set to the
        // canvas size so frames drawn to the surface match the bitmap size.
        Texture texture = TextureFactory.createMutable(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, canvasSize.getWidth(), canvasSize.getHeight());
        SurfaceTexture surfaceTexture = new SurfaceTexture(texture.getId());
        surfaceTexture.setDefaultBufferSize(canvasSize.getWidth(), canvasSize.getHeight());
        Surface surface = new Surface( surfaceTexture );

        renderer.setSurface(surface);
        renderer.setSize(canvasSize.getWidth(), canvasSize.getHeight());

        renderer.requestRender();

        final ConditionVariable waiter = new ConditionVariable();
        final Bitmap bitmap = Bitmap.createBitmap(canvasSize.getWidth(), canvasSize.getHeight(), Bitmap.Config.ARGB_8888);
        // The pixel read is queued after the render request and copies the frame into the bitmap
        // on the render thread.
        renderer.runOnRenderThread(new Runnable() {
            @Override
            public void run() {
                renderer.readPixelsInto(bitmap);
                waiter.open();
            }
        });
        // block() returns only after waiter.open(), so the bitmap is filled before it is returned
        // and the resources below are not released mid-read.
        waiter.block();

        texture.delete();
        surfaceTexture.release();
        surface.release();

        renderer.release();

        return bitmap;
    }

    /**
     * Renders layerCountLimit frames in turn, each into a new bitmap that is passed to callback on
     * the render thread. The next frame is requested only after the previous callback has
     * returned. A limit of zero or less produces no bitmaps, only setup and release. Unlike
     * renderBitmapWithSize, it calls no setSize and no fitting step.
     */
    public static synchronized void renderBitmaps(int width, int height, int layerCountLimit, DecorationList state, BitmapCallback callback)
    {
        final DecorationRenderer renderer = new DecorationRenderer( state, null );

        Texture texture = TextureFactory.createMutable( GLES11Ext.GL_TEXTURE_EXTERNAL_OES, width, height );
        SurfaceTexture surfaceTexture = new SurfaceTexture( texture.getId() );
        surfaceTexture.setDefaultBufferSize( width, height );
        Surface surface = new Surface( surfaceTexture );

        renderer.setSurface( surface );

        for ( int i = 0; i < layerCountLimit; i++ )
        {
            final Bitmap bitmap = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
            final ConditionVariable waiter = new ConditionVariable();

            renderer.requestRender();
            renderer.runOnRenderThread(() -> {
                renderer.readPixelsInto( bitmap );
                callback.onBitmap( bitmap );
                waiter.open();
            });
            waiter.block();
        }

        texture.delete();
        surfaceTexture.release();
        surface.release();
        renderer.release();
    }

    /**
     * True only for a non-null list that has a min/max 2D transform.
     */
    public static boolean canRenderBitmap(DecorationList state) {
        return state != null && state.getMinMax2DTransform() != null;
    }

    /**
     * Multiplies right and bottom by the factor that fits the rect inside dest while keeping its
     * aspect ratio; left and top are unchanged. Example: rect 0,0,200,100 with dest 100x100 gives
     * overlayRatio 0.5, below screenRatio 1, so scale = 100/200 = 0.5 and the rect becomes
     * 0,0,100,50.
     */
    public static void scaleCenterInside2(RectF srcRect, float destWidth, float destHeight) {

        DebugLog.debug(TAG, "scaleCenterInside() called with: srcRect = [" + srcRect + "], destWidth = [" + destWidth + "], destHeight = [" + destHeight + "]");

        float overlayRatio = srcRect.height() / srcRect.width();
        float screenRatio = destHeight / destWidth;
        float newScale;
        if (overlayRatio > screenRatio) {
            newScale = destHeight / srcRect.height();
        } else {
            newScale = destWidth / srcRect.width();
        }
        srcRect.right *= newScale;
        srcRect.bottom *= newScale;

        DebugLog.debug(TAG, "scaleCenterInside() return with: srcRect = [" + srcRect + "]");
    }

    /**
     * Called by renderBitmaps on the render thread for each bitmap, while the caller is blocked
     * waiting.
     */
    public interface BitmapCallback
    {
        void onBitmap( Bitmap bitmap );
    }
}

/*
 * Holds frame geometry and GL objects used when filtering textures. The constructor copies source
 * and destination sizes, rotations, crop rect, background and transform out of a
 * TextureRenderingData, allocates a matrix and creates the QueuedRenderer. The render-target,
 * texture and filter-chain fields start out null and are assigned from outside. ensureFilterReady
 * and checkGlError are guards that throw IllegalStateException.
 */
package app.media2;

import android.graphics.Rect;
import android.opengl.GLES20;

import kotlin.jvm.internal.Intrinsics;
import app.render.RenderContext;
import basetransform.CropRect;
import drawable.DrawableSource;
import gl.effect.DualTextureFilter;
import gl.effect.FrameSequenceFilter;
import gl.effect.QueuedRenderer;
import gl.TextureRenderer;
import app.glrender.FramebufferTarget;
import app.glrender.ScreenRenderTarget;
import app.glrender.Texture;
import rendering.TextureRenderingData;

import java.util.ArrayList;

public final class TextureFilterHolder {
    public FramebufferTarget shaderProgram;
    public final int frameHeight;
    public final int frameWidth;
    public final int textureType;
    public final int textureFormat;
    public ArrayList<FrameSequenceFilter> filterChain;
    public final Rect cropRect;
    public TextureRenderer frameBuffer;
    public final DrawableSource vertexBuffer;
    public final CropRect textureRenderer;
    public final float[] transformMatrix;
    public final int textureWidth;
    public final int textureHeight;
    public Texture vertexShader;
    public final int textureTarget;
    public final int textureUnit;
    public ScreenRenderTarget fragmentShader;
    public DualTextureFilter filterOutput;
    public QueuedRenderer filter;

    public TextureFilterHolder(TextureRenderingData textureRenderingData, RenderContext renderContext) {
        Intrinsics.checkNotNullParameter(textureRenderingData, "textureRenderingData");
        frameWidth = textureRenderingData.srcTextureWidth;
        frameHeight = textureRenderingData.srcTextureHeight;
        textureWidth = textureRenderingData.dstFrameBufferWidth;
        textureHeight = textureRenderingData.dstFrameBufferHeight;
        // textureFormat and textureType hold the main framebuffer's width and height, not a GL
        // format or type.
        textureFormat = textureRenderingData.mainFrameBufferWidth;
        textureType = textureRenderingData.mainFrameBufferHeight;
        textureTarget = textureRenderingData.srcRotationDegrees;
        textureUnit = textureRenderingData.dstRotationDegrees;
        cropRect = textureRenderingData.videoSrcRect;
        vertexBuffer = textureRenderingData.videoBackground;
        textureRenderer = textureRenderingData.videoTransform;

        // Sixteen floats is the size of a 4x4 matrix; the array is final, so it is allocated once
        // and reused.
        transformMatrix = new float[16];

        // Created here, so ensureFilterReady passes unless filter is later set to null.
        filter = new QueuedRenderer();
    }

    public final void ensureFilterReady() {
        if (filter == null) {
            throw new IllegalStateException("CruiserVideoTrackMediaFilter shouldn't be null.".toString());
        }
    }

    /**
     * glGetError returns 0 (GL_NO_ERROR) when no error flag is set; otherwise the op label and the
     * numeric code go into the exception. Each call reads and clears one flag.
     */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != 0) {
            throw new IllegalStateException(op + ": glError " + error);
        }
    }
}

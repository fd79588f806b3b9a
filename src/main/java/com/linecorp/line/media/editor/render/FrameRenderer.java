/*
 * Draws a frame texture as a quad onto a render target, placed by a caller-supplied transform and
 * optionally preceded by a dim pass. The projection is an orthographic box in pixel units centred
 * on the target. The texture matrix is that projection multiplied by the transform, mapped into
 * texture space. The texture and target are only borrowed; release frees just the two programs.
 */
package com.linecorp.line.media.editor.render;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.linecorp.line.media.editor.decoration.effect.mesh.SquareMesh;
import com.linecorp.line.media.editor.decoration.effect.program.DimRenderProgram;
import com.linecorp.line.media.editor.decoration.effect.shader.DimProgram;

import egl.render.RenderTarget;
import egl.render.Texture;
import app.core.gl.matrix.Frame;
import app.render.mesh.MeshData;
import app.render.shader.BasicRenderProgram;
import app.render.shader.TextureProgramSource;
import app.render.gl.FloatAttribBuffer;
import app.render.gl.GlUtils;

public class FrameRenderer {
    private static final MeshData RECT_MESH;
    /* Maps clip space [-1, 1] to texture space [0, 1]. */
    private static final Frame TEX_COORD_MATRIX = new Frame(0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.5f, 0.0f, 1.0f);
    private final BasicRenderProgram canvasRenderer;
    private final DimRenderProgram effectRenderer;
    private final MeshData rectProgram;
    private final Texture frameBuffer;
    private final RenderTarget renderTarget;
    private final Frame projectionMatrix;
    private final Frame modelMatrix;
    private final Frame mvpMatrix;
    private boolean highlightEnabled;

    public static class RectRenderable implements MeshData {
        /**
         * A unit square centred on the origin, in triangle-strip order. The same values serve as
         * texture coordinates, and the texture matrix set in applyTransform turns them into
         * texture space.
         */
        private static final float[] RECT_COORDS = new float[]{-0.5f, -0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f};
        private final FloatAttribBuffer vertices;
        private final FloatAttribBuffer texCoords;

        public RectRenderable() {
            this.vertices = new FloatAttribBuffer(RECT_COORDS, 2);
            this.texCoords = new FloatAttribBuffer(RECT_COORDS, 2);
            GlUtils.checkGlError("create RectRenderProgram");
        }

        @Override
        public FloatAttribBuffer getVertices() {
            return this.vertices;
        }

        @Override
        public int getVertexCount() {
            return 4;
        }

        @Override
        public FloatAttribBuffer getTexCoords() {
            return this.texCoords;
        }

        @Override
        public int getDrawMode() {
            return 5;
        }
    }

    static {
        RECT_MESH = new RectRenderable();
    }

    public FrameRenderer(Texture target, RenderTarget finder) {
        this.modelMatrix = new Frame();
        this.mvpMatrix = new Frame();
        this.highlightEnabled = false;
        this.rectProgram = new SquareMesh(true);
        this.frameBuffer = target;
        this.renderTarget = finder;
        int finderWidth = finder.getWidth();
        int finderHeight = finder.getHeight();
        this.canvasRenderer = new BasicRenderProgram(new TextureProgramSource(false));
        float floatWidth = (float) finderWidth;
        float floatHeight = (float) finderHeight;
        this.canvasRenderer.setOrthoSize(floatWidth, floatHeight);
        this.projectionMatrix = new Frame();
        // Example: for a 1080 by 1920 target, x runs from -540 to 540 and y from -960 to 960, so
        // one unit is one pixel with the origin at the centre.
        Matrix.orthoM(this.projectionMatrix.values, 0, (-floatWidth) * 0.5f, floatWidth * 0.5f, (-floatHeight) * 0.5f, floatHeight * 0.5f, -1.0f, 1.0f);
        this.effectRenderer = new DimRenderProgram(new DimProgram());
    }

    /**
     * Builds TEX_COORD_MATRIX times projection times the given transform. Example: a point the
     * transform places at x = 540 on a 1080-wide target becomes clip x 1 and then texture x 1. It
     * is recomputed on every draw, because the transform changes per frame.
     */
    private void applyTransform(Frame subtractFrom) {
        Matrix.multiplyMM(this.modelMatrix.values, 0, TEX_COORD_MATRIX.values, 0, this.projectionMatrix.values, 0);
        Matrix.multiplyMM(this.mvpMatrix.values, 0, this.modelMatrix.values, 0, subtractFrom.values, 0);
        this.canvasRenderer.setTexMatrix(this.mvpMatrix);
    }

    public void release() {
        this.canvasRenderer.release();
        this.effectRenderer.release();
    }

    /**
     * The scale value is used only as the alpha of the dim effect.
     */
    public void setScale(float scale) {
        this.effectRenderer.setAlpha(scale);
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    /**
     * Clears the target to transparent black first. The dim pass, when enabled, is drawn before
     * the texture quad, so the quad is blended over it.
     */
    public void drawFrame(Frame transform) {
        this.renderTarget.bind();
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(16384);
        this.frameBuffer.bind();
        this.canvasRenderer.setModelMatrix(transform);
        applyTransform(transform);
        if (this.highlightEnabled) {
            this.effectRenderer.draw(this.rectProgram);
        }
        this.canvasRenderer.drawMesh(RECT_MESH);
    }
}

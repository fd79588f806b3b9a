/*
 * Applies a blur program to the rectangle given by an EffectedMaskingRect inside an input texture,
 * leaves the rest of the image as a plain copy, and returns the texture holding the result. x0
 * allocates two equal-size framebuffer targets, y0 builds a copy program and the blur program and
 * derives the step sizes, and e1 supplies the rectangle geometry; all must happen before Q0. Q0
 * ping-pongs between the two targets in three rounds of a horizontal and a vertical pass, ending
 * in the vertical target. P0 releases the programs and drops the targets.
 */
package selrora;

import android.opengl.GLES20;

import androidx.fragment.app.s_2;

import app.glrender.FramebufferTarget;
import app.glrender.Texture;
import app.render.gl.BasicRenderProgram;
import app.render.gl.ExternalTextureShaderSource;
import app.shader.BlurShader;

import com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect;

import geometry.CustomRectGeometry;
import geometry.FullScreenQuad;

import matrix.Matrix4;

import mesh.Mesh;

import render.shader.BlurRenderProgram;

import kotlin.jvm.internal.Intrinsics;
public final class GaussianBlurRenderer extends s_2 {
    public BlurRenderProgram gaussianBlurProgram;
    public BasicRenderProgram basicProgram;
    public FramebufferTarget horizontalBlurFrameBuffer;
    public FramebufferTarget verticalBlurFrameBuffer;
    /**
     * Offsets handed to setBlurSize, set in y0 from the surface size.
     */
    public float horizontalBlurStep;
    public float verticalBlurStep;
    /**
     * The area the blur program redraws in each pass; null until e1 receives an
     * EffectedMaskingRect, and P0 does not clear it.
     */
    public CustomRectGeometry rectMesh;
    /**
     * Covers the whole target and is used for every plain copy.
     */
    public final FullScreenQuad quadMesh = new FullScreenQuad();

    /**
     * Releases the shader programs and nulls every program and target field; with release true the
     * vertical target is disposed, otherwise both targets only have their listeners cleared.
     * Afterwards Q0 throws IllegalStateException until x0 and y0 run again.
     */
    @Override // androidx.fragment.app.s_2
    public final void P0(boolean release) {
        BlurRenderProgram blurRenderProgram = this.gaussianBlurProgram;
        if (blurRenderProgram != null) {
            BasicRenderProgram renderProgram = blurRenderProgram.renderProgram;
            if (renderProgram != null) {
                renderProgram.release();
            }
            blurRenderProgram.renderProgram = null;
            blurRenderProgram.programId = -1;
        }
        BasicRenderProgram basicRenderProgram = this.basicProgram;
        if (basicRenderProgram != null) {
            basicRenderProgram.release();
        }
        FramebufferTarget horizontalTarget = this.horizontalBlurFrameBuffer;
        if (horizontalTarget != null) {
            horizontalTarget.clearListeners();
        }
        if (release) {
            FramebufferTarget verticalTarget = this.verticalBlurFrameBuffer;
            if (verticalTarget != null) {
                verticalTarget.dispose();
            }
        } else {
            FramebufferTarget verticalTarget = this.verticalBlurFrameBuffer;
            if (verticalTarget != null) {
                verticalTarget.clearListeners();
            }
        }
        this.gaussianBlurProgram = null;
        this.basicProgram = null;
        this.verticalBlurFrameBuffer = null;
        this.horizontalBlurFrameBuffer = null;
    }

    /**
     * Needs x0, y0 and e1 first; a missing target or copy program throws IllegalStateException
     * before drawing, while a missing blur program or rectMesh throws only in the first pass,
     * after the source copy.
     */
    @Override // androidx.fragment.app.s_2
    public final int Q0(Mesh mesh, int textureId) {
        Intrinsics.checkNotNullParameter(mesh, "mesh");
        int[] previousTexture = new int[1];
        int[] previousFramebuffer = new int[1];
        int[] previousViewport = new int[4];
        // The caller's texture, framebuffer and viewport are saved so they can be restored after
        // the passes rebind them.
        GLES20.glGetIntegerv(GLES20.GL_TEXTURE_BINDING_2D, previousTexture, 0);
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFramebuffer, 0);
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, previousViewport, 0);
        FramebufferTarget verticalTarget = this.verticalBlurFrameBuffer;
        if (verticalTarget == null) {
            throw new IllegalStateException("verticalBlurFrameBuffer is null.".toString());
        }
        FramebufferTarget horizontalTarget = this.horizontalBlurFrameBuffer;
        if (horizontalTarget == null) {
            throw new IllegalStateException("horizontalBlurFrameBuffer is null.".toString());
        }
        BasicRenderProgram basicRenderProgram = this.basicProgram;
        if (basicRenderProgram == null) {
            throw new IllegalStateException("basicProgram is null.".toString());
        }
        horizontalTarget.apply();
        s_2.T();
        verticalTarget.apply();
        s_2.T();
        // Copy the source texture into the vertical blur target.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        basicRenderProgram.draw(this.quadMesh);
        // Unbinding the texture and framebuffer after each draw leaves a neutral state before the
        // next target is applied.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Three rounds give three horizontal and three vertical passes; the result ends in the
        // vertical target, which Q0 returns.
        int pass = 0;
        while (pass < 3) {
            // Fields are re-read and re-checked on every half pass, so a field that is null at
            // that point surfaces as an IllegalStateException naming it.
            FramebufferTarget verticalTarget2 = this.verticalBlurFrameBuffer;
            if (verticalTarget2 == null) {
                throw new IllegalStateException("verticalBlurFrameBuffer is null.".toString());
            }
            FramebufferTarget horizontalTarget2 = this.horizontalBlurFrameBuffer;
            if (horizontalTarget2 == null) {
                throw new IllegalStateException("horizontalBlurFrameBuffer is null.".toString());
            }
            BasicRenderProgram basicRenderProgram2 = this.basicProgram;
            if (basicRenderProgram2 == null) {
                throw new IllegalStateException("basicProgram is null.".toString());
            }
            BlurRenderProgram blurRenderProgram = this.gaussianBlurProgram;
            if (blurRenderProgram == null) {
                throw new IllegalStateException("gaussianBlurProgram is null.".toString());
            }
            CustomRectGeometry customRectGeometry = this.rectMesh;
            if (customRectGeometry == null) {
                throw new IllegalStateException("rectMesh is null.".toString());
            }
            // Horizontal pass: vertical target's texture into the horizontal target.
            horizontalTarget2.apply();
            s_2.T();
            verticalTarget2.texture.bind();
            // The full-quad copy first reproduces the whole previous result, so pixels outside
            // rectMesh keep it; the blur draw then covers only rectMesh.
            basicRenderProgram2.draw(this.quadMesh);
            // Only the first offset is nonzero here; the vertical pass below sets only the second.
            blurRenderProgram.setBlurSize(this.horizontalBlurStep, 0.0f);
            BasicRenderProgram renderProgram = blurRenderProgram.renderProgram;
            // A released blur program has a null renderProgram, in which case the blur draw is
            // skipped and the pass is only a copy.
            if (renderProgram != null) {
                renderProgram.draw(customRectGeometry);
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            FramebufferTarget verticalTarget3 = this.verticalBlurFrameBuffer;
            if (verticalTarget3 == null) {
                throw new IllegalStateException("verticalBlurFrameBuffer is null.".toString());
            }
            FramebufferTarget horizontalTarget3 = this.horizontalBlurFrameBuffer;
            if (horizontalTarget3 == null) {
                throw new IllegalStateException("horizontalBlurFrameBuffer is null.".toString());
            }
            BasicRenderProgram basicRenderProgram3 = this.basicProgram;
            if (basicRenderProgram3 == null) {
                throw new IllegalStateException("basicProgram is null.".toString());
            }
            BlurRenderProgram blurRenderProgram2 = this.gaussianBlurProgram;
            if (blurRenderProgram2 == null) {
                throw new IllegalStateException("gaussianBlurProgram is null.".toString());
            }
            CustomRectGeometry customRectGeometry2 = this.rectMesh;
            if (customRectGeometry2 == null) {
                throw new IllegalStateException("rectMesh is null.".toString());
            }
            // Vertical pass: horizontal target's texture into the vertical target.
            verticalTarget3.apply();
            s_2.T();
            // Reads the horizontal pass's output, which completes one round of the ping-pong.
            horizontalTarget3.texture.bind();
            basicRenderProgram3.draw(this.quadMesh);
            blurRenderProgram2.setBlurSize(0.0f, this.verticalBlurStep);
            BasicRenderProgram renderProgram2 = blurRenderProgram2.renderProgram;
            if (renderProgram2 != null) {
                renderProgram2.draw(customRectGeometry2);
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            pass++;
        }
        // Restores the three values saved at entry, so the caller gets its own bindings and
        // viewport back.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, previousTexture[0]);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFramebuffer[0]);
        GLES20.glViewport(previousViewport[0], previousViewport[1], previousViewport[2], previousViewport[3]);
        FramebufferTarget resultTarget = this.verticalBlurFrameBuffer;
        if (resultTarget != null) {
            Texture texture = resultTarget.texture;
            if (texture != null) {
                return texture.textureId;
            }
        }
        // -1 signals that no result texture is available.
        return -1;
    }

    @Override // androidx.fragment.app.s_2
    public final void e1(Object data) {
        // Other data, including null, leaves the current rectMesh in place.
        if (data instanceof EffectedMaskingRect) {
            this.rectMesh = new CustomRectGeometry(((EffectedMaskingRect) data).vertexList);
        }
    }

    /**
     * Model matrix and projection updates (p1, q1) have no effect on this renderer.
     */
    @Override // androidx.fragment.app.s_2
    public final void p1(Matrix4 matrix4) {
    }

    @Override // androidx.fragment.app.s_2
    public final void q1(float width, float height) {
    }

    @Override // androidx.fragment.app.s_2
    public final void x0(int width, int height) {
        // Both targets share one size, so each full-quad copy between them covers the whole other
        // target.
        this.verticalBlurFrameBuffer = new FramebufferTarget(width, height);
        this.horizontalBlurFrameBuffer = new FramebufferTarget(width, height);
    }

    @Override // androidx.fragment.app.s_2
    public final void y0(int width, int height) {
        this.basicProgram = new BasicRenderProgram(new ExternalTextureShaderSource(false));
        this.gaussianBlurProgram = new BlurRenderProgram(new BlurShader());
        // Each step is 1 divided by a third of a size: width 720 gives verticalBlurStep 3/720 ≈
        // 0.00417 and height 1280 gives horizontalBlurStep 3/1280 ≈ 0.00234; a size of 0 gives
        // Infinity.
        this.verticalBlurStep = 1.0f / (width / 3.0f);
        this.horizontalBlurStep = 1.0f / (height / 3.0f);
    }
}

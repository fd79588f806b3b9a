/*
 * Applies a mosaic program to the rectangle given by an EffectedMaskingRect and leaves the rest of
 * the input texture as a plain copy, all in one framebuffer target whose texture id Q0 returns. x0
 * allocates the target, y0 builds a copy program and the mosaic program, and e1 supplies the
 * rectangle geometry plus rotation, texture ratio and filter size. P0 releases both programs and
 * drops the target, so Q0 needs x0 and y0 again afterwards.
 */
package selrora;

import android.opengl.GLES20;

import androidx.fragment.app.s_2;

import app.glrender.FramebufferTarget;
import app.glrender.Texture;
import app.render.gl.BasicRenderProgram;
import app.render.gl.ExternalTextureShaderSource;
import app.shader.MosaicShader;

import com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect;

import geometry.CustomRectGeometry;
import geometry.FullScreenQuad;

import matrix.Matrix4;

import mesh.Mesh;

import render.shader.MosaicRenderProgram;

import kotlin.jvm.internal.Intrinsics;
public final class MosaicRenderer extends s_2 {
    public BasicRenderProgram basicProgram;
    public FramebufferTarget textureFrameBuffer;
    public MosaicRenderProgram mosaicProgram;
    public float rotateRadian;
    /**
     * Null until e1 supplies geometry; P0 keeps it.
     */
    public CustomRectGeometry rectMesh;
    public final FullScreenQuad quadMesh = new FullScreenQuad();
    /**
     * Used until e1 first receives an EffectedMaskingRect; rotateRadian likewise starts at 0.
     */
    public float textureRatio = 1.0f;
    public float filterSize = 25.0f;

    /**
     * With release true the target is disposed, otherwise only its listeners are cleared; in both
     * cases the field is nulled. The mosaic program's renderProgram is nulled and its programId
     * set to -1 before the field itself is dropped.
     */
    @Override // androidx.fragment.app.s_2
    public final void P0(boolean release) {
        BasicRenderProgram basicRenderProgram = this.basicProgram;
        if (basicRenderProgram != null) {
            basicRenderProgram.release();
        }
        this.basicProgram = null;
        MosaicRenderProgram mosaicRenderProgram = this.mosaicProgram;
        if (mosaicRenderProgram != null) {
            BasicRenderProgram renderProgram = mosaicRenderProgram.renderProgram;
            if (renderProgram != null) {
                renderProgram.release();
            }
            mosaicRenderProgram.renderProgram = null;
            mosaicRenderProgram.programId = -1;
        }
        this.mosaicProgram = null;
        if (release) {
            FramebufferTarget framebufferTarget = this.textureFrameBuffer;
            if (framebufferTarget != null) {
                framebufferTarget.dispose();
            }
        } else {
            FramebufferTarget framebufferTarget = this.textureFrameBuffer;
            if (framebufferTarget != null) {
                framebufferTarget.clearListeners();
            }
        }
        this.textureFrameBuffer = null;
    }

    /**
     * Throws IllegalStateException before drawing if x0 or y0 has not run; a missing rectMesh
     * throws only after the copy into the target.
     */
    @Override // androidx.fragment.app.s_2
    public final int Q0(Mesh mesh, int textureId) {
        Intrinsics.checkNotNullParameter(mesh, "mesh");
        int[] previousTexture = new int[1];
        int[] previousFramebuffer = new int[1];
        int[] previousViewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_TEXTURE_BINDING_2D, previousTexture, 0);
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFramebuffer, 0);
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, previousViewport, 0);
        FramebufferTarget framebufferTarget = this.textureFrameBuffer;
        if (framebufferTarget == null) {
            throw new IllegalStateException("textureFrameBuffer is null.".toString());
        }
        BasicRenderProgram basicRenderProgram = this.basicProgram;
        if (basicRenderProgram == null) {
            throw new IllegalStateException("basicProgram is null.".toString());
        }
        // The first pass copies the whole source into the target over the full-screen quad.
        framebufferTarget.apply();
        s_2.T();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        basicRenderProgram.draw(this.quadMesh);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        FramebufferTarget mosaicTarget = this.textureFrameBuffer;
        if (mosaicTarget == null) {
            throw new IllegalStateException("textureFrameBuffer is null.".toString());
        }
        MosaicRenderProgram mosaicRenderProgram = this.mosaicProgram;
        if (mosaicRenderProgram == null) {
            throw new IllegalStateException("mosaicProgram is null.".toString());
        }
        CustomRectGeometry customRectGeometry = this.rectMesh;
        if (customRectGeometry == null) {
            throw new IllegalStateException("rectMesh is null.".toString());
        }
        // The same target receives the mosaic draw over the copy, so pixels outside rectMesh keep
        // the copied source.
        mosaicTarget.apply();
        // The source texture is bound rather than the target's own texture, so the mosaic samples
        // the original without reading from the framebuffer it writes to.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        float filterSize = this.filterSize;
        float textureRatio = this.textureRatio;
        // With the defaults 25 and 1 the scaled size is 25; a textureRatio of 0.5 makes it 12.5.
        float scaledFilterSize = filterSize * textureRatio;
        // The angle is negated, e.g. a rotateRadian of 0.5 is sent as -0.5.
        float rotation = -this.rotateRadian;
        int programId = mosaicRenderProgram.programId;
        // Uniforms are only set when the program and all of its locations are valid.
        if (programId != -1 && mosaicRenderProgram.imageLocation != -1 && mosaicRenderProgram.cellSizeLocation != -1 && mosaicRenderProgram.cellLocation != -1 && mosaicRenderProgram.offsetLocation != -1) {
            GLES20.glUseProgram(programId);
            GLES20.glUniform1f(mosaicRenderProgram.imageLocation, filterSize);
            GLES20.glUniform1f(mosaicRenderProgram.cellSizeLocation, scaledFilterSize);
            GLES20.glUniform1f(mosaicRenderProgram.cellLocation, rotation);
            GLES20.glUniform1f(mosaicRenderProgram.offsetLocation, textureRatio);
        }
        // If the uniform check failed the draw still runs, with whatever uniform values the
        // program already held; a null renderProgram skips the draw.
        BasicRenderProgram renderProgram = mosaicRenderProgram.renderProgram;
        if (renderProgram != null) {
            renderProgram.draw(customRectGeometry);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Restores the caller's texture, framebuffer and viewport saved at entry.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, previousTexture[0]);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFramebuffer[0]);
        GLES20.glViewport(previousViewport[0], previousViewport[1], previousViewport[2], previousViewport[3]);
        int result = -1;
        FramebufferTarget resultTarget = this.textureFrameBuffer;
        if (resultTarget != null) {
            Texture texture = resultTarget.texture;
            if (texture != null) {
                result = texture.textureId;
            }
        }
        // -1 means the target had no texture to return.
        return result;
    }

    @Override // androidx.fragment.app.s_2
    public final void e1(Object data) {
        // Only an EffectedMaskingRect updates state; other data, including null, keeps the
        // previous geometry and parameters.
        if (data instanceof EffectedMaskingRect) {
            EffectedMaskingRect effectedMaskingRect = (EffectedMaskingRect) data;
            this.rectMesh = new CustomRectGeometry(effectedMaskingRect.vertexList);
            this.rotateRadian = effectedMaskingRect.rotateRadian;
            this.textureRatio = effectedMaskingRect.textureRatio;
            this.filterSize = effectedMaskingRect.filterSize;
        }
    }

    @Override // androidx.fragment.app.s_2
    public final void p1(Matrix4 matrix4) {
    }

    @Override // androidx.fragment.app.s_2
    public final void q1(float width, float height) {
    }

    @Override // androidx.fragment.app.s_2
    public final void x0(int width, int height) {
        // Sized to the dimensions passed here; both the copy and the mosaic draw land in it.
        this.textureFrameBuffer = new FramebufferTarget(width, height);
    }

    @Override // androidx.fragment.app.s_2
    public final void y0(int width, int height) {
        this.basicProgram = new BasicRenderProgram(new ExternalTextureShaderSource(false));
        this.mosaicProgram = new MosaicRenderProgram(new MosaicShader());
    }
}

/*
 * Wraps a compiled blur shader and caches the locations of its uniforms: two scalar size
 * parameters and the four edges of a masking rectangle. The constructor builds a
 * BasicRenderProgram, throws if that failed, then looks up every location once. Each setter binds
 * the program and uploads values only while programId passes ValidIndex and its uniforms were all
 * found. release drops the program and resets the id to -1, after which setters and draw do
 * nothing. Every call issues GLES20 commands, so a GL context must be current on the calling
 * thread.
 */
package com.linecorp.line.media.editor.decoration.effect.program;

import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.util.Log;

import app.render.gl.GlUtils;
import app.render.mesh.MeshData;
import app.render.shader.BasicRenderProgram;

import com.linecorp.line.media.editor.decoration.effect.shader.BlurProgram;
import com.linecorp.line.media.editor.decoration.effect.rect.ValidIndex;

import kotlin.jvm.internal.Intrinsics;

public final class BlurRenderProgram {
    private BasicRenderProgram renderProgram;
    private int programId;
    private final int radiusLocation;
    private final int sigmaLocation;
    private final int leftLocation;
    private final int topLocation;
    private final int rightLocation;
    private final int bottomLocation;

    public BlurRenderProgram(BlurProgram blurShaderInfo) {
        Intrinsics.checkParameterIsNotNull(blurShaderInfo, "blurShaderInfo");
        BasicRenderProgram coreRenderProgram = null;

        // A GLException is only logged here, leaving the local null; that null is turned into an
        // IllegalStateException just below.
        try {
            coreRenderProgram = new BasicRenderProgram(blurShaderInfo);
        } catch (GLException exception) {
            Log.e("BlurRenderProgram", "RenderProgram creation fails.", exception);
        }

        this.renderProgram = coreRenderProgram;
        this.programId = -1;
        // Reports any pending GL error without throwing, so the null check below alone decides
        // whether construction fails.
        GlUtils.checkGlErrorNoThrow("BlurRenderProgram creation fails.");

        BasicRenderProgram programs = this.renderProgram;
        if (programs == null) {
            throw new IllegalStateException("coreRenderProgram is null.".toString());
        }

        int RenderProgramId = programs.getProgramId();
        this.programId = RenderProgramId;

        GLES20.glUseProgram(RenderProgramId);
        // The location stored as sigmaLocation comes from the texel-width uniform name, and
        // radiusLocation from the texel-height name. For example, setSizeParams(4f, 2f) uploads 4
        // to the height uniform and 2 to the width uniform.
        this.sigmaLocation = GLES20.glGetUniformLocation(RenderProgramId, blurShaderInfo.getTexelWidthOffsetUniform());
        this.radiusLocation = GLES20.glGetUniformLocation(RenderProgramId, blurShaderInfo.getTexelHeightOffsetUniform());
        this.leftLocation = GLES20.glGetUniformLocation(RenderProgramId, blurShaderInfo.getMaskingRectStartXUniform());
        this.topLocation = GLES20.glGetUniformLocation(RenderProgramId, blurShaderInfo.getMaskingRectStartYUniform());
        this.rightLocation = GLES20.glGetUniformLocation(RenderProgramId, blurShaderInfo.getMaskingRectEndXUniform());
        this.bottomLocation = GLES20.glGetUniformLocation(RenderProgramId, blurShaderInfo.getMaskingRectEndYUniform());
        GlUtils.checkGlError("BlurRenderProgram init fails.");
    }

    /**
     * glGetUniformLocation returns -1 for a name the linked shader lacks or does not use. All four
     * edges must resolve, or setMaskingRect uploads none of them.
     */
    private final boolean hasRectUniforms() {
        boolean valid = false;
        if (this.leftLocation != -1 && this.topLocation != -1 && this.rightLocation != -1 && this.bottomLocation != -1) {
            valid = true;
        }
        return valid;
    }

    /**
     * Both scalar uniforms must resolve before setSizeParams writes either one.
     */
    private final boolean hasScalarUniforms() {
        boolean valid = false;
        if (this.sigmaLocation != -1 && this.radiusLocation != -1) {
            valid = true;
        }
        return valid;
    }

    /**
     * Safe to call twice, because the null check skips a second release. Afterwards the -1 id
     * blocks every setter.
     */
    public final void release() {
        BasicRenderProgram programs = this.renderProgram;
        if (programs != null) {
            programs.release();
        }
        this.renderProgram = (BasicRenderProgram) null;
        this.programId = -1;
    }

    /**
     * Uniforms uploaded earlier stay in the program's state and are used by this draw. After
     * release this silently does nothing.
     */
    public final void draw(MeshData mesh) {
        Intrinsics.checkParameterIsNotNull(mesh, "mesh");
        BasicRenderProgram programs = this.renderProgram;
        if (programs != null) {
            programs.drawMesh(mesh);
        }
    }

    public final void setSizeParams(float r, float s) {
        // glUniform1f writes to the currently bound program, hence the glUseProgram call first.
        // The blur program remains bound afterwards.
        if (ValidIndex.INSTANCE.isValid(this.programId) && this.hasScalarUniforms()) {
            GLES20.glUseProgram(this.programId);
            GLES20.glUniform1f(this.radiusLocation, r);
            GLES20.glUniform1f(this.sigmaLocation, s);
        }
    }

    /**
     * The four edges are passed through unchanged, in whatever coordinate space the caller uses.
     */
    public final void setMaskingRect(RectF maskingRectF) {
        Intrinsics.checkParameterIsNotNull(maskingRectF, "maskingRectF");
        if (ValidIndex.INSTANCE.isValid(this.programId)) {
            if (this.hasRectUniforms()) {
                GLES20.glUseProgram(this.programId);
                GLES20.glUniform1f(this.leftLocation, maskingRectF.left);
                GLES20.glUniform1f(this.topLocation, maskingRectF.top);
                GLES20.glUniform1f(this.rightLocation, maskingRectF.right);
                GLES20.glUniform1f(this.bottomLocation, maskingRectF.bottom);
            }
        }
    }
}

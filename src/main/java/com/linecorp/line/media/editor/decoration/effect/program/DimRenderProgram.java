/*
 * Wraps a compiled dim shader with a single uniform that sets how strongly the image is darkened.
 * The constructor builds a BasicRenderProgram, throws if it failed, looks up the uniform, and sets
 * it to 1.0. setAlpha writes only while the program id is valid and the uniform exists. release
 * resets the id to -1, which turns later setAlpha and draw calls into no-ops.
 */
package com.linecorp.line.media.editor.decoration.effect.program;

import android.opengl.GLES20;
import android.opengl.GLException;
import android.util.Log;

import app.render.gl.GlUtils;
import app.render.mesh.MeshData;
import app.render.shader.BasicRenderProgram;

import com.linecorp.line.media.editor.decoration.effect.shader.DimProgram;
import com.linecorp.line.media.editor.decoration.effect.rect.ValidIndex;

import kotlin.jvm.internal.Intrinsics;

public final class DimRenderProgram {
    private BasicRenderProgram renderProgram;
    private int programId;
    private final int alphaLocation;

    public DimRenderProgram(DimProgram dimShaderInfo) {
        Intrinsics.checkParameterIsNotNull(dimShaderInfo, "dimShaderInfo");
        BasicRenderProgram coreRenderProgram = null;

        try {
            // A GLException is logged and swallowed; the resulting null becomes an
            // IllegalStateException below.
            coreRenderProgram = new BasicRenderProgram(dimShaderInfo);
        } catch (GLException exception) {
            Log.e("DimRenderProgram", "RenderProgram creation fails.", exception);
        }
        this.renderProgram = coreRenderProgram;
        this.programId = -1;

        GlUtils.checkGlErrorNoThrow("DimRenderProgram creation fails.");

        BasicRenderProgram programs = this.renderProgram;
        if (programs == null) {
            throw new IllegalStateException("coreRenderProgram is null.".toString());
        }

        int RenderProgramId = programs.getProgramId();
        this.programId = RenderProgramId;

        GLES20.glUseProgram(RenderProgramId);
        this.alphaLocation = GLES20.glGetUniformLocation(RenderProgramId, dimShaderInfo.getDimDegreeUniform());
        // GL initialises uniforms to 0 on link, so this sets a starting value of 1.0 before any
        // caller supplies one.
        this.setAlpha(1.0f);

        GlUtils.checkGlError("DimRenderProgram init fails.");
    }

    /**
     * -1 means the shader has no active uniform under the name given by getDimDegreeUniform.
     */
    private final boolean hasAlphaLocation() {
        return this.alphaLocation != -1;
    }

    /**
     * Releasing more than once is harmless, because the null check guards the second call.
     */
    public final void release() {
        BasicRenderProgram programs = this.renderProgram;
        if (programs != null) {
            programs.release();
        }
        this.renderProgram = (BasicRenderProgram) null;
        this.programId = -1;
    }

    public final void draw(MeshData mesh) {
        Intrinsics.checkParameterIsNotNull(mesh, "mesh");
        BasicRenderProgram programs = this.renderProgram;
        if (programs != null) {
            programs.drawMesh(mesh);
        }
    }

    /**
     * Binds the program first, because uniform uploads target whichever program is current.
     */
    public final void setAlpha(float alpha) {
        if (ValidIndex.INSTANCE.isValid(this.programId)) {
            if (this.hasAlphaLocation()) {
                GLES20.glUseProgram(this.programId);
                GLES20.glUniform1f(this.alphaLocation, alpha);
            }
        }
    }
}

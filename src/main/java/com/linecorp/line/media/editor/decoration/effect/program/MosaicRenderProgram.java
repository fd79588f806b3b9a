/*
 * Wraps a compiled mosaic shader and caches its uniform locations: a filter size and the four
 * edges of a masking rectangle. The constructor builds a BasicRenderProgram, throws
 * IllegalStateException if compilation produced none, then binds the program and looks up each
 * location. setSize and setMaskingRect bind the program and upload values only while programId
 * passes ValidIndex and the needed uniforms resolved. release clears the program and sets the id
 * to -1, after which the setters and draw do nothing.
 */
package com.linecorp.line.media.editor.decoration.effect.program;

import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.util.Log;

import app.render.gl.GlUtils;
import app.render.mesh.MeshData;
import app.render.shader.BasicRenderProgram;

import com.linecorp.line.media.editor.decoration.effect.shader.MosaicProgram;
import com.linecorp.line.media.editor.decoration.effect.rect.ValidIndex;

import kotlin.jvm.internal.Intrinsics;

public final class MosaicRenderProgram {
    private BasicRenderProgram renderProgram;
    private int programId;
    private final int sizeLocation;
    private final int leftLocation;
    private final int topLocation;
    private final int rightLocation;
    private final int bottomLocation;

    public MosaicRenderProgram(MosaicProgram mosaicShaderInfo) {
        Intrinsics.checkParameterIsNotNull(mosaicShaderInfo, "mosaicShaderInfo");
        BasicRenderProgram coreRenderProgram = null;

        try {
            // Any GLException is logged and swallowed here. The null check below then reports the
            // failure as an IllegalStateException.
            coreRenderProgram = new BasicRenderProgram(mosaicShaderInfo);
        } catch (GLException exception) {
            Log.e("MosaicRenderProgram", "RenderProgram creation fails.", exception);
        }

        this.renderProgram = coreRenderProgram;
        this.programId = -1;

        // Reports pending GL errors without throwing, so failure is decided by the null check
        // rather than by this call.
        GlUtils.checkGlErrorNoThrow("MosaicRenderProgram creation fails.");

        BasicRenderProgram programs = this.renderProgram;
        if (programs == null) {
            throw new IllegalStateException("coreRenderProgram is null.".toString());
        }

        int RenderProgramId = programs.getProgramId();
        this.programId = RenderProgramId;

        GLES20.glUseProgram(RenderProgramId);
        // A value of -1 from any lookup here means the shader lacks that uniform. The related
        // setter then skips the write instead of raising an error.
        this.sizeLocation = GLES20.glGetUniformLocation(RenderProgramId, mosaicShaderInfo.getFilterSizeUniform());
        this.leftLocation = GLES20.glGetUniformLocation(RenderProgramId, mosaicShaderInfo.getMaskingRectStartXUniform());
        this.topLocation = GLES20.glGetUniformLocation(RenderProgramId, mosaicShaderInfo.getMaskingRectStartYUniform());
        this.rightLocation = GLES20.glGetUniformLocation(RenderProgramId, mosaicShaderInfo.getMaskingRectEndXUniform());
        this.bottomLocation = GLES20.glGetUniformLocation(RenderProgramId, mosaicShaderInfo.getMaskingRectEndYUniform());

        GlUtils.checkGlError("MosaicRenderProgram init fails.");
    }

    private final boolean hasSizeLocation() {
        return sizeLocation != -1;
    }

    /**
     * Requires all four edges, so a shader missing any one of them gets no rectangle upload at
     * all.
     */
    private final boolean hasRectUniforms() {
        boolean valid = false;
        if (leftLocation != -1 && topLocation != -1 && rightLocation != -1 && bottomLocation != -1) {
            valid = true;
        }
        return valid;
    }

    /**
     * Calling this twice is harmless. Afterwards the -1 id makes setSize and setMaskingRect
     * no-ops, and draw skips because the program is null.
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
     * Draws with whatever uniform values were uploaded last, since they persist in the program
     * object.
     */
    public final void draw(MeshData mesh) {
        Intrinsics.checkParameterIsNotNull(mesh, "mesh");
        BasicRenderProgram programs = this.renderProgram;
        if (programs != null) {
            programs.drawMesh(mesh);
        }
    }

    /**
     * The value goes straight to the filter-size uniform with no range check, and the mosaic
     * program stays bound afterwards.
     */
    public final void setSize(float size) {
        if (ValidIndex.INSTANCE.isValid(this.programId)) {
            if (hasSizeLocation()) {
                GLES20.glUseProgram(this.programId);
                GLES20.glUniform1f(this.sizeLocation, size);
            }
        }
    }

    public final void setMaskingRect(RectF maskingRectF) {
        Intrinsics.checkParameterIsNotNull(maskingRectF, "maskingRectF");

        // Returns early after release or a failed build, when programId no longer passes
        // ValidIndex.
        if (!ValidIndex.INSTANCE.isValid(this.programId)) {
            return;
        }

        if (this.hasRectUniforms()) {
            // Binding first is required, because glUniform1f writes to the current program. Edges
            // are uploaded in the order left, top, right, bottom, each to its own float uniform.
            GLES20.glUseProgram(this.programId);
            GLES20.glUniform1f(this.leftLocation, maskingRectF.left);
            GLES20.glUniform1f(this.topLocation, maskingRectF.top);
            GLES20.glUniform1f(this.rightLocation, maskingRectF.right);
            GLES20.glUniform1f(this.bottomLocation, maskingRectF.bottom);
        }
    }
}

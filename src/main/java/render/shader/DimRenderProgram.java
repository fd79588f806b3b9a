/*
 * Builds a GL program from a dim shader, looks up its dim uniform once, and sets it to 1.0 during
 * construction. A creation failure is logged and then raised as IllegalStateException, and a GL
 * error after setup propagates from the final check.
 */
package render.shader;

import android.opengl.GLES20;
import android.opengl.GLException;
import android.util.Log;

import gl.GlUtils;
import app.render.gl.BasicRenderProgram;
import app.shader.DimShader;

public final class DimRenderProgram {

    public BasicRenderProgram renderProgram;
    public int programId;
    public final int dimLocation;

    public DimRenderProgram(DimShader dimShader) {
        BasicRenderProgram basicRenderProgram;
        try {
            basicRenderProgram = new BasicRenderProgram(dimShader);
        }
        catch(GLException e) {
            Log.e("DimRenderProgram", "RenderProgram creation fails.", e);
            basicRenderProgram = null;
        }

        this.renderProgram = basicRenderProgram;
        this.programId = -1;
        try {
            GlUtils.checkGlError("DimRenderProgram creation fails.");
        }
        catch(GLException ignored) {
        }

        if(this.renderProgram == null) {
            throw new IllegalStateException(("coreRenderProgram is null.").toString());
        }

        this.programId = this.renderProgram.programId;
        GLES20.glUseProgram(this.programId);
        this.dimLocation = GLES20.glGetUniformLocation(this.programId, dimShader.dimDegreeName);
        // The uniform starts at 1.0 rather than the GL default of 0.
        this.setDim(1.0f);
        GlUtils.checkGlError("DimRenderProgram init fails.");
    }

    public final void setDim(float dim) {
        int program = this.programId;
        // With no program or no uniform, setDim does nothing; otherwise the program is bound first
        // so that glUniform1f writes to it.
        if(program != -1 && (this.dimLocation != -1)) {
            GLES20.glUseProgram(program);
            GLES20.glUniform1f(this.dimLocation, dim);
        }
    }
}

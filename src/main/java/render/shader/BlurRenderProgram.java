/*
 * Builds a GL program from a blur shader and sets its two texel offset uniforms. Construction must
 * run on a thread with a current GL context; if the program cannot be built it logs the failure
 * and then throws, and it looks up the uniform locations once.
 */
package render.shader;

import android.opengl.GLES20;
import android.opengl.GLException;
import android.util.Log;

import gl.GlUtils;
import app.render.gl.BasicRenderProgram;
import app.shader.BlurShader;

public final class BlurRenderProgram {

    public BasicRenderProgram renderProgram;
    public int programId;
    public final int horizontalLocation;
    public final int verticalLocation;

    public BlurRenderProgram(BlurShader blurShader) {
        BasicRenderProgram basicRenderProgram;
        try {
            basicRenderProgram = new BasicRenderProgram(blurShader);
        }
        catch(GLException e) {
            Log.e("BlurRenderProgram", "RenderProgram creation fails.", e);
            basicRenderProgram = null;
        }

        this.renderProgram = basicRenderProgram;
        this.programId = -1;
        // A GL error left from program creation is ignored here; only a null program below stops
        // construction.
        try {
            GlUtils.checkGlError("BlurRenderProgram creation fails.");
        }
        catch(GLException ignored) {
        }

        if(this.renderProgram == null) {
            throw new IllegalStateException(("coreRenderProgram is null.").toString());
        }

        this.programId = this.renderProgram.programId;
        GLES20.glUseProgram(this.programId);
        // glGetUniformLocation returns -1 for a name the program lacks, and setBlurSize then does
        // nothing.
        this.horizontalLocation = GLES20.glGetUniformLocation(this.programId, blurShader.texelWidthOffsetName);
        this.verticalLocation = GLES20.glGetUniformLocation(this.programId, blurShader.texelHeightOffsetName);
        // Unlike the check above, a GL error here propagates out of the constructor.
        GlUtils.checkGlError("BlurRenderProgram init fails.");
    }

    public final void setBlurSize(float vertical, float horizontal) {
        int program = this.programId;
        if(program == -1) {
            return;
        }

        if((this.horizontalLocation == -1) || (this.verticalLocation == -1)) {
            return;
        }

        // glUniform1f writes to the program currently in use, so this program is bound first and
        // stays bound afterwards.
        GLES20.glUseProgram(program);
        GLES20.glUniform1f(this.verticalLocation, vertical);
        GLES20.glUniform1f(this.horizontalLocation, horizontal);
    }
}

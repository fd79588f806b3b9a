/*
 * Builds a GL program from a mosaic shader and records four uniform locations under the names the
 * shader supplies: filter size X and Y, rotation in radians, and ratio. The locations are public
 * fields, and each is -1 if the program lacks that uniform.
 */
package render.shader;

import android.opengl.GLES20;
import android.opengl.GLException;
import android.util.Log;

import gl.GlUtils;
import app.render.gl.BasicRenderProgram;
import app.shader.MosaicShader;

public final class MosaicRenderProgram {

    public BasicRenderProgram renderProgram;
    public int programId;
    public final int imageLocation;
    public final int offsetLocation;
    public final int cellSizeLocation;
    public final int cellLocation;

    public MosaicRenderProgram(MosaicShader mosaicShader) {
        BasicRenderProgram basicRenderProgram;
        try {
            basicRenderProgram = new BasicRenderProgram(mosaicShader);
        }
        catch(GLException e) {
            Log.e("MosaicRenderProgram", "RenderProgram creation fails.", e);
            basicRenderProgram = null;
        }

        this.renderProgram = basicRenderProgram;
        this.programId = -1;
        // A pending GL error from creation is swallowed; construction stops only when the program
        // is null.
        try {
            GlUtils.checkGlError("MosaicRenderProgram creation fails.");
        }
        catch(GLException ignored) {
        }

        if(this.renderProgram == null) {
            throw new IllegalStateException(("coreRenderProgram is null.").toString());
        }

        this.programId = this.renderProgram.programId;
        // The program stays bound after construction ends.
        GLES20.glUseProgram(this.programId);
        this.imageLocation = GLES20.glGetUniformLocation(this.programId, mosaicShader.filterSizeXName);
        this.cellSizeLocation = GLES20.glGetUniformLocation(this.programId, mosaicShader.filterSizeYName);
        this.cellLocation = GLES20.glGetUniformLocation(this.programId, mosaicShader.filterRotateRadianName);
        this.offsetLocation = GLES20.glGetUniformLocation(this.programId, mosaicShader.filterRatioName);
        // Unlike the check above, a GL error here propagates out of the constructor.
        GlUtils.checkGlError("MosaicRenderProgram init fails.");
    }
}

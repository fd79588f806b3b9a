/*
 * Draws a mesh textured with the input texture into whatever framebuffer is currently bound, using
 * one BasicRenderProgram. The program is created in y0 and released and cleared in P0; before y0
 * and after P0, Q0, p1 and q1 skip their program calls. p1 and q1 pass a model matrix and an
 * orthographic projection size to the program.
 */
package selrora;

import android.opengl.GLES20;

import androidx.fragment.app.s_2;

import app.render.gl.BasicRenderProgram;
import app.render.gl.ExternalTextureShaderSource;

import matrix.Matrix4;

import mesh.Mesh;

import kotlin.jvm.internal.Intrinsics;
public final class BasicMaskRenderer extends s_2 {
    public BasicRenderProgram basicProgram;

    @Override // androidx.fragment.app.s_2
    public final void P0(boolean release) {
        BasicRenderProgram basicRenderProgram = this.basicProgram;
        if (basicRenderProgram != null) {
            basicRenderProgram.release();
        }
        this.basicProgram = null;
    }

    @Override // androidx.fragment.app.s_2
    public final int Q0(Mesh mesh, int textureId) {
        Intrinsics.checkNotNullParameter(mesh, "mesh");
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        BasicRenderProgram basicRenderProgram = this.basicProgram;
        if (basicRenderProgram != null) {
            basicRenderProgram.draw(mesh);
        }
        // The input id is returned unchanged, since the drawing lands in the bound framebuffer
        // rather than in a texture owned here.
        return textureId;
    }

    /**
     * Mask data is ignored; only the mesh passed to Q0 decides the drawn area.
     */
    @Override // androidx.fragment.app.s_2
    public final void e1(Object data) {
    }

    @Override // androidx.fragment.app.s_2
    public final void p1(Matrix4 matrix4) {
        BasicRenderProgram basicRenderProgram = this.basicProgram;
        if (basicRenderProgram != null) {
            basicRenderProgram.setModelMatrix(matrix4);
        }
    }

    @Override // androidx.fragment.app.s_2
    public final void q1(float width, float height) {
        BasicRenderProgram basicRenderProgram = this.basicProgram;
        if (basicRenderProgram != null) {
            basicRenderProgram.setOrthoProjection(width, height);
        }
    }

    @Override // androidx.fragment.app.s_2
    public final void x0(int width, int height) {
    }

    @Override // androidx.fragment.app.s_2
    public final void y0(int width, int height) {
        this.basicProgram = new BasicRenderProgram(new ExternalTextureShaderSource(false));
    }
}

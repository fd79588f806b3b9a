/*
 * Drives a BasicRenderProgram built on an ExternalTextureShaderSource to draw a bound texture onto
 * a fixed Quad. y0 creates the program, q1 and p1 set its projection and model matrix, Q0 binds a
 * texture and draws, and P0 releases the program. Before y0 runs, or after P0, the other calls do
 * nothing because the program is null. The GLES20 calls must run on the thread that holds the
 * current GL context.
 */
package aldatro;

import android.opengl.GLES20;

import androidx.fragment.app.s_2;

import kotlin.jvm.internal.Intrinsics;
import matrix.Matrix4;

import mesh.Mesh;
import mesh.Quad;

import app.render.gl.BasicRenderProgram;
import app.render.gl.ExternalTextureShaderSource;

public final class GlTextureFragment extends s_2 {
    public final Quad textureMatrix;
    public BasicRenderProgram player;

    public GlTextureFragment() {
        this.textureMatrix = new Quad(false);
    }

    @Override
    public final void P0(final boolean b) {
        final BasicRenderProgram player = this.player;
        if (player != null) {
            player.release();
        }
        this.player = null;
    }

    @Override
    public final void y0(final int n, final int n2) {
        this.player = new BasicRenderProgram(new ExternalTextureShaderSource(false));
    }

    @Override
    public final void e1(final Object o) {
    }

    @Override
    public final void x0(final int n, final int n2) {
    }

    @Override
    public final void q1(final float n, final float n2) {
        final BasicRenderProgram player = this.player;
        if (player != null) {
            player.setOrthoProjection(n, n2);
        }
    }

    @Override
    public final int Q0(final Mesh mesh, final int n) {
        // Only the mesh is null-checked; the geometry drawn is always textureMatrix, never the
        // mesh.
        Intrinsics.checkNotNullParameter(mesh, "mesh");
        // The texture id is returned unchanged.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, n);
        final BasicRenderProgram player = this.player;
        if (player != null) {
            player.draw(this.textureMatrix);
        }
        return n;
    }

    @Override
    public final void p1(final Matrix4 modelMatrix) {
        final BasicRenderProgram player = this.player;
        if (player != null) {
            player.setModelMatrix(modelMatrix);
        }
    }
}

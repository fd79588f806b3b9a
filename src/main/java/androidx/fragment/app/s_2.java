package androidx.fragment.app;

import android.opengl.GLES20;

import matrix.Matrix4;

import mesh.Mesh;

/**
 * The base of the editor's GL effect programs (the mosaic, blur and mask renderers and the
 * texture drawer the decorations use), under the obfuscated name the decorations call them by:
 * y0 builds the program for a canvas size, x0 resizes it, q1 sets the projection, p1 the model
 * matrix, e1 the effect's data, Q0 draws a texture through the mesh and returns the texture the
 * result is in, P0 releases the program.
 */
public abstract class s_2 {
    /**
     * Clears the bound target to transparent black.
     */
    public static void T() {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public abstract void P0(boolean release);

    public abstract int Q0(Mesh mesh, int textureId);

    public abstract void e1(Object data);

    public abstract void p1(Matrix4 matrix4);

    public abstract void q1(float width, float height);

    public abstract void x0(int width, int height);

    public abstract void y0(int width, int height);
}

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
    public s_2() {
    }

    /** The call engine's render bridges (the EGL JNI binding and its no-op fallback) pass their class id. */
    public s_2(int classId) {
    }

    /**
     * Clears the bound target to transparent black.
     */
    public static void T() {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public void P0(boolean release) {
        throw new UnsupportedOperationException("P0");
    }

    public int Q0(Mesh mesh, int textureId) {
        throw new UnsupportedOperationException("Q0");
    }

    public void e1(Object data) {
        throw new UnsupportedOperationException("e1");
    }

    public void p1(Matrix4 matrix4) {
        throw new UnsupportedOperationException("p1");
    }

    public void q1(float width, float height) {
        throw new UnsupportedOperationException("q1");
    }

    public void x0(int width, int height) {
        throw new UnsupportedOperationException("x0");
    }

    public void y0(int width, int height) {
        throw new UnsupportedOperationException("y0");
    }

    // The call engine's render bridge (EGLJNIImpl over the native render engine, or
    // RenderEngineLoader's no-op fallback) overrides these; GL effect programs never reach them.

    public long I0(long jPtr) {
        throw new UnsupportedOperationException("I0");
    }

    public void J0(long producer, long thread) {
        throw new UnsupportedOperationException("J0");
    }

    public void K0(long nativePtr, int textureId, int width, int height, int rotateDegree, boolean mirrored) {
        throw new UnsupportedOperationException("K0");
    }

    public void L0(long producer, int width, int height, int rotateDegree, boolean mirrored) {
        throw new UnsupportedOperationException("L0");
    }

    public void M0(long nativePtr, int width, int height) {
        throw new UnsupportedOperationException("M0");
    }

    public void U(long nativePtr, long surface, int width, int height) {
        throw new UnsupportedOperationException("U");
    }

    public void V(long handle, int flipType) {
        throw new UnsupportedOperationException("V");
    }

    public void V0(long jPtr) {
        throw new UnsupportedOperationException("V0");
    }

    public void W(long handle, int scaleType) {
        throw new UnsupportedOperationException("W");
    }

    public void W0(long jPtr) {
        throw new UnsupportedOperationException("W0");
    }

    public long X(long handle) {
        throw new UnsupportedOperationException("X");
    }

    public long Y(long handle, Object surface) {
        throw new UnsupportedOperationException("Y");
    }

    public void Z(long handle, long context) {
        throw new UnsupportedOperationException("Z");
    }

    public void a0(long handle, long surface) {
        throw new UnsupportedOperationException("a0");
    }

    public long b0(long handle) {
        throw new UnsupportedOperationException("b0");
    }

    public boolean c0(long handle) {
        throw new UnsupportedOperationException("c0");
    }

    public boolean d0(long handle, long surface, long context) {
        throw new UnsupportedOperationException("d0");
    }

    public void e0(long handle) {
        throw new UnsupportedOperationException("e0");
    }

    public void g1(long thread, long filter) {
        throw new UnsupportedOperationException("g1");
    }

    public void h1(long handle, long consumer) {
        throw new UnsupportedOperationException("h1");
    }

    public void i1(long thread, Object surface) {
        throw new UnsupportedOperationException("i1");
    }

    public void j0(long renderer, long[] filters) {
        throw new UnsupportedOperationException("j0");
    }

    public void j1(long thread) {
        throw new UnsupportedOperationException("j1");
    }

    public void k1(long thread) {
        throw new UnsupportedOperationException("k1");
    }

    public void l1(long thread, long filter) {
        throw new UnsupportedOperationException("l1");
    }

    public void m1(long thread, long consumer) {
        throw new UnsupportedOperationException("m1");
    }

    public void n1(long thread, int frameBufferId) {
        throw new UnsupportedOperationException("n1");
    }

    public void o1(long native_ptr, long handle) {
        throw new UnsupportedOperationException("o1");
    }
}

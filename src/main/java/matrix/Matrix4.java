package matrix;

import android.opengl.Matrix;

/**
 * A 4x4 column-major matrix as GLES20.glUniformMatrix4fv takes it.
 */
public final class Matrix4 {
    public static final Matrix4 IDENTITY = new Matrix4();

    public final float[] values = new float[16];

    public Matrix4() {
        Matrix.setIdentityM(values, 0);
    }
}

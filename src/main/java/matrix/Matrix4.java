package matrix;

import android.opengl.Matrix;

import math3d.Vector3;

/**
 * A 4x4 column-major matrix as GLES20.glUniformMatrix4fv takes it.
 */
public final class Matrix4 {
    public static final Matrix4 IDENTITY = new Matrix4();

    public final float[] values = new float[16];

    public Matrix4() {
        Matrix.setIdentityM(values, 0);
    }

    /** Scales by (sx, sy, sz), then moves by (tx, ty, tz): (1, -1, 1, 0, 1, 1) makes y 1 - y. */
    public Matrix4(float sx, float sy, float sz, float tx, float ty, float tz) {
        Matrix.setIdentityM(values, 0);
        values[0] = sx;
        values[5] = sy;
        values[10] = sz;
        values[12] = tx;
        values[13] = ty;
        values[14] = tz;
    }

    /**
     * Makes this the mirroring across the plane through point whose normal is the unit vector
     * axis: for AXIS_Y and the point (0, 0.5, 0), y becomes 1 - y.
     */
    public Matrix4 set(Vector3 axis, Vector3 point) {
        float[] n = {axis.x, axis.y, axis.z};
        float d = axis.x * point.x + axis.y * point.y + axis.z * point.z;
        Matrix.setIdentityM(values, 0);
        for (int column = 0; column < 3; column++) {
            for (int row = 0; row < 3; row++) {
                values[column * 4 + row] -= 2.0f * n[row] * n[column];
            }
            values[12 + column] = 2.0f * d * n[column];
        }
        return this;
    }

    /** Makes this this x other: other's transform applies first. */
    public Matrix4 multiply(Matrix4 other) {
        float[] result = new float[16];
        Matrix.multiplyMM(result, 0, values, 0, other.values, 0);
        System.arraycopy(result, 0, values, 0, 16);
        return this;
    }

    /** Applies other before this one, as multiply does. */
    public Matrix4 apply(Matrix4 other) {
        return multiply(other);
    }
}

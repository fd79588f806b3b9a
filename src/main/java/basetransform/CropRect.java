package basetransform;

import android.opengl.Matrix;

import matrix.Matrix4;

/**
 * The placement of a quad: centre position, scale and rotation in radians. commit() turns it into
 * the model matrix the renderers draw with.
 */
public class CropRect {
    public float x;
    public float y;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float rotationRadian;
    private final Matrix4 matrix = new Matrix4();

    public Matrix4 commit() {
        float[] values = matrix.values;
        Matrix.setIdentityM(values, 0);
        Matrix.translateM(values, 0, x, y, 0f);
        Matrix.rotateM(values, 0, (float) Math.toDegrees(rotationRadian), 0f, 0f, 1f);
        Matrix.scaleM(values, 0, scaleX, scaleY, 1f);
        return matrix;
    }
}

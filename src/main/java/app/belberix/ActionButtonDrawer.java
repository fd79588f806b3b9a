package app.belberix;

import android.graphics.Matrix;

/**
 * How an incoming-call action button draws its image: rotated by rotationDegrees about its
 * content centre, through matrices reused on every frame.
 */
public final class ActionButtonDrawer {
    public final Matrix scaleMatrix = new Matrix();
    public final Matrix translateMatrix = new Matrix();
    public final Matrix rotateMatrix = new Matrix();
    public final float[] matrixValues = new float[9];
    public float rotationDegrees;
}

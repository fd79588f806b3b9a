package basetransform;

import android.graphics.RectF;
import android.opengl.Matrix;

import matrix.Matrix4;

import scaling.ScaleMode;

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

    /** The width in pixels: the placement scales a unit quad, so it is the x scale. */
    public float getWidth() {
        return scaleX;
    }

    /** The height in pixels, the y scale. */
    public float getHeight() {
        return scaleY;
    }

    public Matrix4 commit() {
        float[] values = matrix.values;
        Matrix.setIdentityM(values, 0);
        Matrix.translateM(values, 0, x, y, 0f);
        Matrix.rotateM(values, 0, (float) Math.toDegrees(rotationRadian), 0f, 0f, 1f);
        Matrix.scaleM(values, 0, scaleX, scaleY, 1f);
        return matrix;
    }

    /**
     * Sizes content of contentWidth x contentHeight for a view of viewWidth x viewHeight (or of
     * customSize when one is given): stretched to it, or whole inside it keeping its ratio.
     */
    public void fit(float contentWidth, float contentHeight, float viewWidth, float viewHeight, RectF customSize, ScaleMode scaleMode) {
        if (customSize != null) {
            viewWidth = customSize.width();
            viewHeight = customSize.height();
        }
        if (scaleMode == ScaleMode.FIT_XY) {
            scaleX = viewWidth;
            scaleY = viewHeight;
        } else {
            float ratio = Math.min(viewWidth / contentWidth, viewHeight / contentHeight);
            scaleX = contentWidth * ratio;
            scaleY = contentHeight * ratio;
        }
    }
}

package geometry;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Point helpers of the masking gesture (masking/ValraRelGestureHandler): corners as a flat x, y
 * array, moved, then turned from the unit quad's -0.5..0.5 into texture coordinates 0..1 and back
 * into points, the form EffectedMaskingRect and CustomRectGeometry take.
 */
public final class ColorNameResolver {
    private ColorNameResolver() {
    }

    public static float[] toFloatArray(PointF[] points) {
        float[] values = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            values[i * 2] = points[i].x;
            values[i * 2 + 1] = points[i].y;
        }
        return values;
    }

    public static void translate(float[] points, float dx, float dy) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] += dx;
            points[i + 1] += dy;
        }
    }

    /** From the unit quad centred on 0 (-0.5..0.5) to texture coordinates (0..1). */
    public static void normalizePoints(float[] points) {
        translate(points, 0.5f, 0.5f);
    }

    public static ArrayList<PointF> toPointList(float[] points) {
        ArrayList<PointF> list = new ArrayList<>(points.length / 2);
        for (int i = 0; i + 1 < points.length; i += 2) {
            list.add(new PointF(points[i], points[i + 1]));
        }
        return list;
    }
}

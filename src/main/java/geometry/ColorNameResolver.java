package geometry;

import android.graphics.PointF;

import com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;

import java.util.ArrayList;
import java.util.LinkedList;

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

    /**
     * Moves masking rects from one image area into another (a crop's): each corner, in texture
     * coordinates of the area `from` places (scale as size, x and y as centre), is turned by
     * rotateDegree about the origin and read in texture coordinates of `to`. The rect's rotation
     * turns with it, its texture ratio becomes the new area's height over width and its filter
     * size is multiplied by scale.
     */
    public static LinkedList<EffectedMaskingRect> transform(LinkedList<EffectedMaskingRect> rects, MinMax2DTransform from,
            MinMax2DTransform to, float rotateDegree, float aspectRatio, float scale) {
        double radian = Math.toRadians(rotateDegree);
        float cos = (float) Math.cos(radian);
        float sin = (float) Math.sin(radian);
        LinkedList<EffectedMaskingRect> result = new LinkedList<>();
        for (EffectedMaskingRect rect : rects) {
            ArrayList<PointF> vertices = new ArrayList<>(rect.vertexList.size());
            for (PointF point : rect.vertexList) {
                float x = (point.x - 0.5f) * from.scaleX + from.x;
                float y = (point.y - 0.5f) * from.scaleY + from.y;
                float rotatedX = x * cos - y * sin;
                float rotatedY = x * sin + y * cos;
                vertices.add(new PointF((rotatedX - to.x) / to.scaleX + 0.5f, (rotatedY - to.y) / to.scaleY + 0.5f));
            }
            result.add(new EffectedMaskingRect(vertices, rect.rotateRadian + (float) radian, aspectRatio,
                    rect.filterSize * scale, rect.effectType));
        }
        return result;
    }
}

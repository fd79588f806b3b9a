/*
 * Builds a quad mesh from four corners given in 0 to 1 texture space. The corners are used
 * unchanged as texture coordinates and remapped to the -1 to 1 range as vertex positions. Both
 * arrays are wrapped once in the constructor and returned as is.
 */
package geometry;

import android.graphics.Matrix;
import android.graphics.PointF;

import gl.FloatVertexData;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.List;

import mesh.Mesh;

public final class CustomRectGeometry implements Mesh
{
    private final FloatVertexData vertexBuffer;
    private final FloatVertexData textureBuffer;

    public CustomRectGeometry(List<? extends PointF> vertexInTexCoordinateList)
    {
        // Any count other than four, including an empty list, is rejected before any array is
        // built.
        if (vertexInTexCoordinateList.size() != 4) {
            throw new InvalidParameterException("Rect must have 4 vertices.");
        }

        int size = vertexInTexCoordinateList.size() * 2;
        float[] texCoordArray = new float[size];
        // Points are interleaved as x, y pairs: an even i takes the x of point i / 2 and an odd i
        // takes its y, so index 5 holds point 2's y.
        for (int i = 0; i < size; i++) {
            if (i % 2 == 0) {
                texCoordArray[i] = vertexInTexCoordinateList.get(i / 2).x;
            }
            else {
                texCoordArray[i] = vertexInTexCoordinateList.get(i / 2).y;
            }
        }

        // The copy leaves texCoordArray untouched, because mapPoints below rewrites
        // vertexCoordArray in place.
        float[] vertexCoordArray = Arrays.copyOf(texCoordArray, size);

        // Texture coord range is from 0 to 1,
        // but vertex coord range is from -1 to 1,
        // so need to resize and re-center vertex coord
        Matrix matrix = new Matrix();
        matrix.reset();
        // Scaling and then translating maps each value v to 2v - 1, so (0.25, 0.75) becomes (-0.5,
        // 0.5). With the order swapped, the result would be 2v - 2.
        matrix.postScale(2.0f, 2.0f);
        matrix.postTranslate(-1.0f, -1.0f);
        matrix.mapPoints(vertexCoordArray);

        vertexBuffer = new FloatVertexData(vertexCoordArray);
        textureBuffer = new FloatVertexData(texCoordArray);
    }

    @Override
    public final FloatVertexData getVertexBuffer()
    {
        return vertexBuffer;
    }

    @Override
    public final FloatVertexData getTextureBuffer()
    {
        return textureBuffer;
    }

    @Override
    public final void release()
    {
    }

    @Override
    public final void releaseTexture()
    {
    }
}

/*
 * Provides a fixed mesh covering the whole -1 to 1 vertex range, with texture coordinates spanning
 * the full 0 to 1 texture. Both buffers are filled once in the constructor, and release and
 * releaseTexture do nothing.
 */
package geometry;

import gl.FloatVertexData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import mesh.Mesh;

public final class FullScreenQuad implements Mesh
{
    private final FloatVertexData vertexBuffer;
    private final FloatVertexData textureBuffer;

    @Override
    public final void release()
    {
    }

    @Override
    public final void releaseTexture()
    {
    }

    public FullScreenQuad()
    {
        // Both arrays list the corners in the same order, so index k pairs vertex (-1,-1) with
        // texture (0,0) and vertex (1,1) with texture (1,1).
        float[] textureCoordsArray = new float[] {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
        };

        float[] squareCoords = {
            -1.0f, -1.0f,
            +1.0f, -1.0f,
            -1.0f, +1.0f,
            +1.0f, +1.0f,
        };

        // Each float takes four bytes, so the eight coordinates need 32 bytes of direct memory in
        // the platform's native byte order.
        FloatBuffer squareCoordsBuffer =
            ByteBuffer.allocateDirect(squareCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(squareCoords);
        // put leaves the position at 8, the end of the data. Rewinding to 0 lets readers see all
        // eight floats, and textureCoordsBuffer gets the same rewind.
        squareCoordsBuffer.position(0);

        FloatBuffer textureCoordsBuffer =
            ByteBuffer.allocateDirect(textureCoordsArray.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(textureCoordsArray);
        textureCoordsBuffer.position(0);

        vertexBuffer = new FloatVertexData(squareCoordsBuffer);
        textureBuffer = new FloatVertexData(textureCoordsBuffer);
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
}

package mesh;

import gl.FloatVertexData;

/**
 * The -1..1 square as a triangle strip (bottom-left, bottom-right, top-left, top-right), with its
 * texture coordinates turned upside down when flipY is set.
 */
public final class Quad implements Mesh {
    private final FloatVertexData vertexBuffer = new FloatVertexData(new float[]{
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    });
    private final FloatVertexData textureBuffer;

    public Quad(boolean flipY) {
        textureBuffer = new FloatVertexData(flipY
                ? new float[]{0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f}
                : new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f});
    }

    @Override
    public FloatVertexData getVertexBuffer() {
        return vertexBuffer;
    }

    @Override
    public FloatVertexData getTextureBuffer() {
        return textureBuffer;
    }

    @Override
    public void release() {
    }

    @Override
    public void releaseTexture() {
    }
}
